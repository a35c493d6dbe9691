/*
 * Implements version access with SQL run through Am4Rows. Single-item writes reuse the list
 * versions. The full lookup gathers a version, its sessions and each session's events in one
 * transaction.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.RoomDatabase

/**
 * Version table access for [com.brivirel.am4.core.local.db.Am4Database_Impl].
 */
class VersionDaoImpl(private val db: RoomDatabase) : VersionDao {

    override fun insert(items: List<VersionEntity>) =
        Am4Rows.execute(db, Am4Rows.INSERT_VERSION, items.map(Am4Rows::versionRow))

    override fun insert(item: VersionEntity) = insert(listOf(item))

    override fun update(item: VersionEntity) = update(listOf(item))

    /**
     * The trailing number fills the WHERE placeholder, so a row is matched by its current number.
     */
    override fun update(items: List<VersionEntity>) = Am4Rows.execute(
        db, "UPDATE `version` SET `number` = ?,`date` = ? WHERE `number` = ?",
        items.map { arrayOf(*Am4Rows.versionRow(it), it.number) }
    )

    /**
     * Requires the version to exist: first() throws NoSuchElementException otherwise. A version
     * with no sessions gives an empty session list.
     */
    override fun getFullVersionByNumber(number: String): FullVersionEntity = db.runInTransaction<FullVersionEntity> {
        val version = Am4Rows.query(db, "SELECT * FROM `version` WHERE `number` = ?", arrayOf(number), Am4Rows::version).first()
        val sessions = Am4Rows.query(
            db, "SELECT * FROM `session` WHERE `version_number` = ?", arrayOf(number), Am4Rows::session
        ).map { session ->
            FullSessionEntity(
                session,
                Am4Rows.query(db, "SELECT * FROM `event` WHERE `session_id` = ?", arrayOf(session.id), Am4Rows::event)
            )
        }
        FullVersionEntity(version, sessions)
    }

    override fun getVersionByNumber(number: String): VersionEntity? =
        Am4Rows.query(db, "SELECT * FROM `version` WHERE `number` = ?", arrayOf(number), Am4Rows::version).firstOrNull()

    /**
     * Returns the newest version by date, or null on an empty table. Ties resolve in no set order.
     */
    override fun getLatestVersion(): VersionEntity? =
        Am4Rows.query(db, "SELECT * FROM `version` ORDER BY `date` DESC LIMIT 1", emptyArray(), Am4Rows::version).firstOrNull()
}
