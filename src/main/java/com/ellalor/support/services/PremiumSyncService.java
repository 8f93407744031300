/*
 * Subclass of BaseSyncService that adds only a log tag built from its simple class name.
 */
package com.ellalor.support.services;

import core.sync.base.BaseSyncService;
import app.support.LogUtils;

public class PremiumSyncService extends BaseSyncService {
    public static final String TAG = LogUtils.buildTag(PremiumSyncService.class.getSimpleName());
}
