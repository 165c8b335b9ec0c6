/*
 * Enum of three constants with no fields or behavior.
 */
package com.ralrozo.coach.enums;

public enum ThemeMode {
    THEME,WHITE,WHITE_SHADOW
}
