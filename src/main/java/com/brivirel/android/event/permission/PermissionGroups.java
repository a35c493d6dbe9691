/*
 * Static two-way lookup between Android permission strings and fixed group names, built once in a
 * static block. getGroupName scans every group for the permission. getPermissions returns a
 * group's members by exact, case-sensitive name.
 */
package com.brivirel.android.event.permission;

import android.Manifest;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The runtime permission groups that analytics tracks, by group name, and the Android permissions
 * in each.
 */
public final class PermissionGroups {

    public static final String UNKNOWN = "Unknown";

    /**
     * LinkedHashMap keeps insertion order, so the scan runs from Location to Phone and the first
     * group that holds a permission wins.
     */
    private static final Map<String, String[]> GROUPS = new LinkedHashMap<>();

    static {
        GROUPS.put("Location", new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
        GROUPS.put("Camera", new String[]{Manifest.permission.CAMERA});
        GROUPS.put("Microphone", new String[]{Manifest.permission.RECORD_AUDIO});
        GROUPS.put("Storage", new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
        GROUPS.put("Contacts", new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS});
        GROUPS.put("Calendar", new String[]{
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR});
        GROUPS.put("Phone", new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE});
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private PermissionGroups() {
    }

    /**
     * @return the group the Android permission belongs to, or "Unknown" when it is not tracked
     */
    @NonNull
    public static String getGroupName(@NonNull String permission) {
        // A linear scan over all groups. For example, Manifest.permission.CAMERA returns Camera,
        // while Manifest.permission.INTERNET is listed nowhere and falls through to Unknown.
        for (Map.Entry<String, String[]> group : GROUPS.entrySet()) {
            for (String member : group.getValue()) {
                if (member.equals(permission)) {
                    return group.getKey();
                }
            }
        }
        return UNKNOWN;
    }

    /**
     * @return the Android permissions of the group; empty for an unknown group
     */
    @NonNull
    public static String[] getPermissions(@NonNull String group) {
        String[] permissions = GROUPS.get(group);
        // The clone keeps callers from changing the stored arrays. A name such as camera in lower
        // case is not a key and gets a new empty array.
        return permissions == null ? new String[0] : permissions.clone();
    }
}
