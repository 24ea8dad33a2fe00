// Stand-in for Album 2.0.x Filter: true marks a file as filtered out.
package com.yanzhenjie.album;

public interface Filter<T> {
    boolean filter(T attributes);
}
