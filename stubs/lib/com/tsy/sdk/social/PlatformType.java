// Stand-in for the tsy social SDK (com.tsy.sdk.social.PlatformType): sign-in platforms.
package com.tsy.sdk.social;

public enum PlatformType {
    QQ
}
