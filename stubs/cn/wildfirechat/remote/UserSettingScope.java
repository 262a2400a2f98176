// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.remote;

/** Scopes of the user settings kept on the IM server. */
public interface UserSettingScope {
    int FavoriteGroup = 6;
}
