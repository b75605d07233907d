package com.google.android.gms.appset;

/**
 * Stand-in for Google Play services' app set ID with its scope.
 */
public class AppSetIdInfo {

    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }
}
