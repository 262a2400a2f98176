// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.model;

/** One field of the current user's profile to change (passed to UserSource.modifyMyInfo). */
public class ModifyMyInfoEntry {
    public String field;
    public String value;

    public ModifyMyInfoEntry() {
    }
}
