// Stand-in for Album 2.0.x Action: the result (or cancel) callback of a pick, with its request code.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(int requestCode, T result);
}
