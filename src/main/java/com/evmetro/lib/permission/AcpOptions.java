/*
 * Holds the permission list for an Acp request. With the builder's default empty array, Acp
 * reports the request as granted at once.
 */
package com.evmetro.lib.permission;

public class AcpOptions {

    private final String[] mPermissions;

    private AcpOptions(Builder builder) {
        mPermissions = builder.mPermissions;
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {

        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            // Keeps the array as passed, without copying it.
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
