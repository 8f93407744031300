// Stand-in for com.firebase.jobdispatcher.ValidationEnforcer (firebase-jobdispatcher), as called by the app.
package com.firebase.jobdispatcher;

import java.util.List;

import m.d.a.l_2;

public class ValidationEnforcer implements JobValidator {
    private final JobValidator validator;

    public ValidationEnforcer(JobValidator validator) {
        this.validator = validator;
    }

    @Override
    public List<String> validate(l_2 job) {
        return validator.validate(job);
    }

    /** Throws when the job is not valid. */
    public void ensureValid(l_2 job) {
        List<String> errors = validate(job);
        if (errors != null && !errors.isEmpty()) throw new IllegalArgumentException("JobParameters is invalid: " + errors);
    }
}
