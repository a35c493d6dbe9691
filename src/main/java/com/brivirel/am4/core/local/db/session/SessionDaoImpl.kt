/*
 * Implements the session DAO with SQL run through Am4Rows. Calls that span several statements get
 * a transaction. Reads that assemble sessions with their events and version run inside one
 * transaction, so all their queries see the same data.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.RoomDatabase

/**
 * Session table access for [com.brivirel.am4.core.local.db.Am4Database_Impl].
 */
class SessionDaoImpl(private val db: RoomDatabase) : SessionDao() {

    override fun insert(items: List<UserSessionEntity>) =
        Am4Rows.execute(db, Am4Rows.INSERT_SESSION, items.map(Am4Rows::sessionRow))

    override fun insert(item: UserSessionEntity) = insert(listOf(item))

    override fun update(item: UserSessionEntity) = update(listOf(item))

    override fun update(items: List<UserSessionEntity>) =
        Am4Rows.execute(db, Am4Rows.UPDATE_SESSION, items.map { arrayOf(*Am4Rows.sessionRow(it), it.id) })

    /**
     * Writes to the event table, not the session table, using the same statement as
     * EventDaoImpl.insert.
     */
    override fun insertEvents(list: List<EventEntity>) =
        Am4Rows.execute(db, Am4Rows.INSERT_EVENT, list.map(Am4Rows::eventRow))

    /**
     * Runs the inherited logic in one transaction, so an exception part way through rolls back
     * every write already made.
     */
    override fun insertSessionsWithEvents(sessions: List<UserSessionEntity>, events: List<List<EventEntity>>) =
        db.runInTransaction { super.insertSessionsWithEvents(sessions, events) }

    /**
     * Runs one session query plus two more per session. first() throws if a session's version row
     * is missing, which the foreign key normally prevents.
     */
    override fun getVersionedFullSessions(): List<VersionedFullSessionEntity> = db.runInTransaction<List<VersionedFullSessionEntity>> {
        Am4Rows.query(db, "SELECT * FROM `session`", emptyArray(), Am4Rows::session).map { session ->
            VersionedFullSessionEntity(
                session,
                Am4Rows.query(db, "SELECT * FROM `event` WHERE `session_id` = ?", arrayOf(session.id), Am4Rows::event),
                Am4Rows.query(db, "SELECT * FROM `version` WHERE `number` = ?", arrayOf(session.versionNumber), Am4Rows::version).first()
            )
        }
    }

    /**
     * COUNT(*) always returns exactly one row, so first() finds it; the count is 0 when no session
     * matches.
     */
    override fun countSessionsInVersion(number: String): Int =
        Am4Rows.query(db, "SELECT COUNT(*) FROM `session` WHERE `version_number` = ?", arrayOf(number)) { it.getInt(0) }.first()

    override fun countSessions(): Int =
        Am4Rows.query(db, "SELECT COUNT(*) FROM `session`", emptyArray()) { it.getInt(0) }.first()

    override fun getSessionById(id: String): UserSessionEntity? =
        Am4Rows.query(db, "SELECT * FROM `session` WHERE `id` = ?", arrayOf(id), Am4Rows::session).firstOrNull()
}
