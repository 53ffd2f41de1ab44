package com.renbevia.popfruits;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name declared by the app, prefixed with the package name.
         */
        public static final String C2D_MESSAGE="com.renbevia.popfruits.permission.C2D_MESSAGE";
    }
}
