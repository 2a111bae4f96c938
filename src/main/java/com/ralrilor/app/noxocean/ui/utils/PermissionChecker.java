/*
 * Wraps blankj PermissionUtils to build permission requests and to check whether permission groups
 * are granted.
 */
package com.ralrilor.app.noxocean.ui.utils;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

public class PermissionChecker {

    public static PermissionUtils create(String... permissions){
        return PermissionUtils.permission(permissions).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(com.blankj.utilcode.util.UtilsTransActivity activity, ShouldRequest shouldRequest) {
                // Continues the request straight away when a rationale is due, with no explanation
                // shown to the user.
                shouldRequest.again(true);
            }
        });
    }

    public static boolean check(String... permissions){
        for(int i=0;i<permissions.length;i++){
            // Each argument is a PermissionConstants group expanded to its permissions; returns
            // false at the first group not granted, and true for an empty argument list.
            if(!PermissionUtils.isGranted(PermissionConstants.getPermissions(permissions[i]))){
                return false;
            }
        }
        return true;
    }
}
