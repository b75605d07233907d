package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play services' app set ID client; getAppSetIdInfo() asks for the ID.
 */
public interface AppSetIdClient {

    Task<AppSetIdInfo> getAppSetIdInfo();
}
