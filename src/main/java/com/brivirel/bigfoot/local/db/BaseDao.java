/*
 * Declares the delete, insert and update operations that typed DAOs share.
 */
package com.brivirel.bigfoot.local.db;

import java.util.List;

public interface BaseDao<T> {
    void delete(T... items);

    void insert(T... items);

    void update(List<? extends T> items);
}
