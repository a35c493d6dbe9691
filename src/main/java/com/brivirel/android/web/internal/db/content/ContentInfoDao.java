package com.brivirel.android.web.internal.db.content;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the content_info table; each method is a suspend function, so callers pass
 * a continuation and get a pending or final result.
 */
public abstract class ContentInfoDao {
    public abstract Object insert(ContentInfo contentInfo, Continuation<? super Unit> continuation);

    public abstract Object getByUrl(String webUrl, Continuation<? super ContentInfo> continuation);

    public abstract Object getAll(Continuation<? super List<ContentInfo>> continuation);

    public abstract Object getByType(String type, Continuation<? super List<ContentInfo>> continuation);

    public abstract Object deleteByUrls(List<String> urls, Continuation<? super Unit> continuation);
}
