/*
 * Each getter reads one key through SpUtils and turns the stored value into a flag or scope string
 * that screens can check. Nothing here writes, so the results change only after the user info is
 * saved again.
 */
package com.milelix.junbanshanghu.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the permissions that AccountFragment.saveUserInfo stores for the entered company:
 * "isTopCompany", "roleCode", "estate_permission" (xq: scopes) and "internal_permission" (gg: scopes).
 */
public class SystemPermissionUtil {

    public static boolean getIsTopCompany(Context context) {
        // Accepts a stored Boolean or the text "true"; anything else, including an absent key,
        // gives false.
        Object value = SpUtils.get(context, "isTopCompany", false);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return "true".equals(String.valueOf(value));
    }

    /**
     * "admin" for role codes 1 (manager) or 4 (repair manager), "worker" for role code 3
     * (repairer), otherwise "".
     */
    public static String getIsRepairAdmin(Context context) {
        String roleCode = SpUtils.getString(context, "roleCode", "");
        if (roleCode == null) {
            return "";
        }
        // Plain substring tests, checked in this order: "1,3" gives "admin" because 1 is tested
        // before 3, and "13" matches "1" as well.
        if (roleCode.contains("4") || roleCode.contains("1")) {
            return "admin";
        } else if (roleCode.contains("3")) {
            return "worker";
        }
        return "";
    }

    /**
     * "xq:all" when the estate scopes include it, otherwise the stored scopes as saved.
     */
    public static String getEstateNoticePermission(Context context) {
        return scope(SpUtils.getString(context, "estate_permission", ""), "xq:all");
    }

    /**
     * "gg:all" when the internal-notice scopes include it, otherwise the stored scopes as saved.
     */
    public static String getInternalNoticePermission(Context context) {
        return scope(SpUtils.getString(context, "internal_permission", ""), "gg:all");
    }

    private static String scope(String stored, String all) {
        if (stored == null) {
            return "";
        }
        // Splits on commas and matches whole tokens: "xq:read,xq:all" gives "xq:all", "xq:read"
        // comes back unchanged, and an empty value stays "". A space after the comma, as in
        // "xq:read, xq:all", keeps "xq:all" from matching.
        List<String> scopes = Arrays.asList(stored.split(","));
        if (scopes.contains(all)) {
            return all;
        }
        return stored;
    }
}
