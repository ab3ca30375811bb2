package com.sybelix.util;

/**
 * Another name of {@link com.sybelix.permission.PermissionUtil}.
 */
public class PermissionUtil extends com.sybelix.permission.PermissionUtil {
}
