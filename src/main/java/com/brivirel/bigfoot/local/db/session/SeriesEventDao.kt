/*
 * Declares access to event-to-series link rows through BaseDao's insert, update and delete alone.
 */
package com.brivirel.bigfoot.local.db.session

import com.brivirel.bigfoot.local.db.BaseDao

interface SeriesEventDao : BaseDao<SeriesEvent>
