// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message.core;

public enum PersistFlag {
    No_Persist(0),
    Persist(1),
    Persist_And_Count(3),
    Transparent(4);

    private int value;

    PersistFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
