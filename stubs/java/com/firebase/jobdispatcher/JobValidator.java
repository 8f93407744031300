// Stand-in for com.firebase.jobdispatcher.JobValidator (firebase-jobdispatcher): the type of the
// driver's validator that the app hands to ValidationEnforcer.
package com.firebase.jobdispatcher;

import java.util.List;

import m.d.a.l_2;

public interface JobValidator {
    /** The problems of the job; null or empty when it is valid. */
    List<String> validate(l_2 job);
}
