/*
 * Backs the app's Room database. It declares fourteen SQLite entity tables, checks each time the
 * database opens that the tables on disk match what the entity classes expect, and hands out one
 * lazily built DAO object per DAO interface. createOpenHelper wires a RoomOpenHelper delegate
 * whose callbacks create, drop, validate and open the schema at version 4. onOpen must run before
 * any query, so that foreign keys are enforced and the invalidation tracker is ready.
 * createInvalidationTracker and clearAllTables repeat the same table list, so adding or renaming a
 * table means editing the CREATE, DROP, validation, tracker and DELETE lists together.
 */
package com.brivirel.logomaker.androidApp.storage.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeImageDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeImageDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeShapeDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeShapeDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeSvgDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeSvgDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeTextDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.ContentTypeTextDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.DocumentDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.DocumentDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.GlowDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.GlowDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.LayerDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.LayerDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.OutlineDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.OutlineDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.ShadowDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.ShadowDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.ShapeColorDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.ShapeColorDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.StrokeDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.StrokeDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.ShapeEffectGlowDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.ShapeEffectGlowDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.ShapeEffectShadowDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.ShapeEffectShadowDao_Impl;
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.ShapeEffectStrokeDao;
import com.brivirel.logomaker.androidApp.storage.data.dao.shapeEffect.ShapeEffectStrokeDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. It answers the abstract DAO getters declared by AppDatabase and
 * supplies the open helper, the invalidation tracker, table clearing and the type-converter
 * requirements that the Room base class calls during construction and use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase{
  // Each DAO field starts null and is assigned at most once by its getter. Being volatile lets the
  // getter's unlocked first read see a fully built object that another thread stored under the
  // lock.
  public volatile DocumentDao documentDao_Impl;

  // Filled by layerDao(). Like the other DAO fields, it stays null until that getter is first
  // called.
  public volatile LayerDao layerDao_Impl;

  public volatile ShapeColorDao shapeColorDao_Impl;

  public volatile ContentTypeImageDao contentTypeImageDao_Impl;

  public volatile ContentTypeShapeDao contentTypeShapeDao_Impl;

  public volatile ContentTypeSvgDao contentTypeSvgDao_Impl;

  public volatile ContentTypeTextDao contentTypeTextDao_Impl;

  // Filled by strokeDao(). This caches the DAO for the Stroke table, which is separate from the
  // ShapeEffectStroke table cached further down.
  public volatile StrokeDao strokeDao_Impl;

  public volatile ShadowDao shadowDao_Impl;

  public volatile GlowDao glowDao_Impl;

  public volatile OutlineDao outlineDao_Impl;

  // Filled by shapeEffectStrokeDao(). It backs the ShapeEffectStroke table, whose columns (size,
  // dash, gap, offset) differ from the plain Stroke table.
  public volatile ShapeEffectStrokeDao shapeEffectStrokeDao_Impl;

  public volatile ShapeEffectShadowDao shapeEffectShadowDao_Impl;

  public volatile ShapeEffectGlowDao shapeEffectGlowDao_Impl;

  // Builds the SupportSQLiteOpenHelper that Room uses for every connection. All schema work goes
  // through the RoomOpenHelper callback created here: creating on first open, dropping on
  // destructive migration, validating after creation or migration, and configuring each opened
  // connection.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 is the schema version RoomOpenHelper compares with the version stored in the database
    // file to decide between onCreate and a migration. The two hash strings passed after the
    // delegate are the identity hashes that RoomOpenHelper checks against the row in
    // room_master_table. The first one must equal the value inserted in createAllTables, or
    // opening an existing file fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // Runs on a brand-new database file and again after dropAllTables during a destructive
      // migration. Because every statement uses IF NOT EXISTS, running it over tables that already
      // exist leaves them untouched rather than failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Document is the root table. Its boolean fields (isDraft, isPremiumTemplate,
        // isPremiumFontUsed) are stored as INTEGER 0 or 1, and AUTOINCREMENT means a deleted
        // documentId is not handed out again to a later row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`documentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER NOT NULL, `isDraft` INTEGER NOT NULL, `thumbnailUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `modifiedTimestamp` INTEGER NOT NULL, `isPremiumTemplate` INTEGER NOT NULL, `isPremiumFontUsed` INTEGER NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Layer` (`layerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `documentId` INTEGER NOT NULL, `layer_uuid` TEXT NOT NULL, `opacity` REAL NOT NULL, `order` INTEGER NOT NULL, `layerContentType` TEXT NOT NULL, `contentTypeId` INTEGER NOT NULL, `rotationRadians` REAL NOT NULL, `isFlippedHorizontally` INTEGER NOT NULL, `isFlippedVertically` INTEGER NOT NULL, `left` REAL NOT NULL, `top` REAL NOT NULL, `right` REAL NOT NULL, `bottom` REAL NOT NULL, FOREIGN KEY(`documentId`) REFERENCES `Document`(`documentId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // ShapeColor ties to its content row through contentTypeId plus the shapeColorContentType
        // text, with no foreign key, so SQLite does not remove these rows when the content row
        // goes. overriddenColorHex is the one nullable column, so a color can have an original
        // value and no override.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShapeColor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentTypeId` INTEGER NOT NULL, `shapeColorContentType` TEXT NOT NULL, `originalColorHex` TEXT NOT NULL, `overriddenColorHex` TEXT)");
        // Image content rows store a url and an imageSource as required text. Layers point here
        // through contentTypeId rather than through a declared foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentTypeImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `imageSource` TEXT NOT NULL)");
        // The DEFAULT clauses give shapeEffectType the text None and shapeEffectId the value 0
        // when an INSERT omits them. The validation below expects this default text exactly, so
        // changing one side alone makes opening the database fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentTypeShape` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isNonUniformScalingSupported` INTEGER NOT NULL, `svgFilePath` TEXT NOT NULL, `shapeEffectType` TEXT NOT NULL DEFAULT 'None', `shapeEffectId` INTEGER NOT NULL DEFAULT 0)");
        // The table name is spelled ContentTypeSVG here, and the validation, DROP, DELETE and
        // tracker lists must use this same spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentTypeSVG` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `svgFilePath` TEXT NOT NULL)");
        // fontName, letterSpacing, lineSpacing, colorHex and alignment are nullable, so a text row
        // may leave them unset. textEffectType and textEffectId default to None and 0 in the same
        // way as the shape effect columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentTypeText` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `fontSize` REAL NOT NULL, `fontName` TEXT, `letterSpacing` REAL, `lineSpacing` REAL, `colorHex` TEXT, `alignment` TEXT, `textStyles` TEXT NOT NULL, `textEffectType` TEXT NOT NULL DEFAULT 'None', `textEffectId` INTEGER NOT NULL DEFAULT 0)");
        // Stroke and Outline share the same three columns (id, width, color) but are separate
        // tables, so their ids are counted independently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Stroke` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `width` REAL NOT NULL, `color` INTEGER NOT NULL)");
        // Shadow, Glow, ShapeEffectShadow and ShapeEffectGlow all use the same six columns. Each
        // still has its own autoincrement id sequence, so an effect id only has meaning together
        // with the table it refers to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Shadow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xOffset` REAL NOT NULL, `yOffset` REAL NOT NULL, `radius` REAL NOT NULL, `opacity` REAL NOT NULL, `color` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Glow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xOffset` REAL NOT NULL, `yOffset` REAL NOT NULL, `radius` REAL NOT NULL, `opacity` REAL NOT NULL, `color` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Outline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `width` REAL NOT NULL, `color` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShapeEffectStroke` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` REAL NOT NULL, `dash` REAL NOT NULL, `gap` REAL NOT NULL, `offset` REAL NOT NULL, `opacity` REAL NOT NULL, `color` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShapeEffectShadow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xOffset` REAL NOT NULL, `yOffset` REAL NOT NULL, `radius` REAL NOT NULL, `opacity` REAL NOT NULL, `color` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShapeEffectGlow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xOffset` REAL NOT NULL, `yOffset` REAL NOT NULL, `radius` REAL NOT NULL, `opacity` REAL NOT NULL, `color` INTEGER NOT NULL)");
        // Room's bookkeeping table. It holds the identity hash that RoomOpenHelper reads on later
        // opens to tell whether the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id together with INSERT OR REPLACE means rerunning this statement overwrites
        // the single bookkeeping row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c160d570cac415139b7c58bd24590b9')");
      }

      // Called by RoomOpenHelper when a version change has no migration and destructive fallback
      // is allowed. The registered callbacks are told after all fourteen tables are gone and
      // before createAllTables rebuilds them, so any data they read at that point has already been
      // removed.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Document`");
        _db.execSQL("DROP TABLE IF EXISTS `Layer`");
        _db.execSQL("DROP TABLE IF EXISTS `ShapeColor`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentTypeImage`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentTypeShape`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentTypeSVG`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentTypeText`");
        _db.execSQL("DROP TABLE IF EXISTS `Stroke`");
        _db.execSQL("DROP TABLE IF EXISTS `Shadow`");
        _db.execSQL("DROP TABLE IF EXISTS `Glow`");
        _db.execSQL("DROP TABLE IF EXISTS `Outline`");
        _db.execSQL("DROP TABLE IF EXISTS `ShapeEffectStroke`");
        _db.execSQL("DROP TABLE IF EXISTS `ShapeEffectShadow`");
        _db.execSQL("DROP TABLE IF EXISTS `ShapeEffectGlow`");
        // mCallbacks stays null when no callback was registered on the database builder, so each
        // notifying loop checks for null first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, right after createAllTables, on a database file that did not exist before. It
      // only forwards to the registered callbacks, so those are the place to seed initial rows.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time a connection opens, after any creation or migration. The order matters:
      // the connection is stored, then foreign keys are enabled, then invalidation tracking is set
      // up, and only then do user callbacks run against a fully configured connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class so that its methods (transactions, queries,
        // tracking) work on this handle.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection. Without this line, the
        // Layer cascade at creation would be ignored and deleting a Document would leave orphan
        // layers.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection, so writes made from here on can be
        // reported to observers of the tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration step runs, this removes the full-text-search sync triggers that Room
      // may have installed, so that migrations altering tables are not blocked by stale triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to happen after migrations, because schema checking is done separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after creating or migrating the database. For each of the
      // fourteen tables, in the same order, it builds the expected TableInfo, reads the real one
      // from SQLite, and on the first mismatch returns a failed result whose message shows both
      // descriptions. Room then refuses to open the database, so a migration that leaves any
      // column, type, nullability, default or foreign key different from here is caught at once.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map size hint of 11 matches Document's eleven columns. Each Column takes its name,
        // type affinity, NOT NULL flag, position within the primary key (1 for the first key
        // column, 0 if the column is not part of the key), default value text, and origin.
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(11);
        // documentId is the sole primary key column, so its key position is 1. Every other
        // Document column uses 0.
        _columnsDocument.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("externalId", new TableInfo.Column("externalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("modifiedTimestamp", new TableInfo.Column("modifiedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("isPremiumTemplate", new TableInfo.Column("isPremiumTemplate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("isPremiumFontUsed", new TableInfo.Column("isPremiumFontUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Document is expected to have no foreign keys and no indices. An index added on disk
        // without being added here would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument = new TableInfo("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        // Reads the table's actual columns, foreign keys and indices from SQLite. A table that
        // does not exist comes back with no columns, so it can never equal the expected
        // description.
        final TableInfo _existingDocument = TableInfo.read(_db, "Document");
        // This compares the whole description, not just column names, so a column that changed
        // from NOT NULL to nullable is also reported as a mismatch.
        if (! _infoDocument.equals(_existingDocument)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions one after the other, so a failing migration shows exactly which attribute
          // differs.
          return new RoomOpenHelper.ValidationResult(false, "Document(com.brivirel.logomaker.androidApp.storage.data.entity.Document).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        // The hint of 14 matches Layer's fourteen columns, from layerId to bottom.
        final HashMap<String, TableInfo.Column> _columnsLayer = new HashMap<String, TableInfo.Column>(14);
        _columnsLayer.put("layerId", new TableInfo.Column("layerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("layer_uuid", new TableInfo.Column("layer_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("opacity", new TableInfo.Column("opacity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("layerContentType", new TableInfo.Column("layerContentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("contentTypeId", new TableInfo.Column("contentTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("rotationRadians", new TableInfo.Column("rotationRadians", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("isFlippedHorizontally", new TableInfo.Column("isFlippedHorizontally", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("isFlippedVertically", new TableInfo.Column("isFlippedVertically", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("right", new TableInfo.Column("right", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayer.put("bottom", new TableInfo.Column("bottom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayer = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. This has to mirror the CREATE
        // statement's ON UPDATE NO ACTION ON DELETE CASCADE exactly, including which action is
        // which.
        _foreignKeysLayer.add(new TableInfo.ForeignKey("Document", "CASCADE", "NO ACTION",Arrays.asList("documentId"),Arrays.asList("documentId")));
        final HashSet<TableInfo.Index> _indicesLayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayer = new TableInfo("Layer", _columnsLayer, _foreignKeysLayer, _indicesLayer);
        final TableInfo _existingLayer = TableInfo.read(_db, "Layer");
        if (! _infoLayer.equals(_existingLayer)) {
          return new RoomOpenHelper.ValidationResult(false, "Layer(com.brivirel.logomaker.androidApp.storage.data.entity.Layer).\n"
                  + " Expected:\n" + _infoLayer + "\n"
                  + " Found:\n" + _existingLayer);
        }
        final HashMap<String, TableInfo.Column> _columnsShapeColor = new HashMap<String, TableInfo.Column>(5);
        _columnsShapeColor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeColor.put("contentTypeId", new TableInfo.Column("contentTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeColor.put("shapeColorContentType", new TableInfo.Column("shapeColorContentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeColor.put("originalColorHex", new TableInfo.Column("originalColorHex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This is the only Column in the ShapeColor check with notNull false, matching the
        // nullable overriddenColorHex in the CREATE statement.
        _columnsShapeColor.put("overriddenColorHex", new TableInfo.Column("overriddenColorHex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShapeColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShapeColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShapeColor = new TableInfo("ShapeColor", _columnsShapeColor, _foreignKeysShapeColor, _indicesShapeColor);
        final TableInfo _existingShapeColor = TableInfo.read(_db, "ShapeColor");
        if (! _infoShapeColor.equals(_existingShapeColor)) {
          return new RoomOpenHelper.ValidationResult(false, "ShapeColor(com.brivirel.logomaker.androidApp.storage.data.entity.ShapeColor).\n"
                  + " Expected:\n" + _infoShapeColor + "\n"
                  + " Found:\n" + _existingShapeColor);
        }
        final HashMap<String, TableInfo.Column> _columnsContentTypeImage = new HashMap<String, TableInfo.Column>(3);
        _columnsContentTypeImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeImage.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeImage.put("imageSource", new TableInfo.Column("imageSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentTypeImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentTypeImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentTypeImage = new TableInfo("ContentTypeImage", _columnsContentTypeImage, _foreignKeysContentTypeImage, _indicesContentTypeImage);
        final TableInfo _existingContentTypeImage = TableInfo.read(_db, "ContentTypeImage");
        if (! _infoContentTypeImage.equals(_existingContentTypeImage)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentTypeImage(com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeImage).\n"
                  + " Expected:\n" + _infoContentTypeImage + "\n"
                  + " Found:\n" + _existingContentTypeImage);
        }
        // ContentTypeShape is the first table checked whose columns carry default values. The
        // default text must match the CREATE statement character for character.
        final HashMap<String, TableInfo.Column> _columnsContentTypeShape = new HashMap<String, TableInfo.Column>(5);
        _columnsContentTypeShape.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeShape.put("isNonUniformScalingSupported", new TableInfo.Column("isNonUniformScalingSupported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeShape.put("svgFilePath", new TableInfo.Column("svgFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default keeps the SQL quotes, so it is the literal text 'None' including
        // the quote marks. Writing None without quotes would never match what SQLite reports.
        _columnsContentTypeShape.put("shapeEffectType", new TableInfo.Column("shapeEffectType", "TEXT", true, 0, "'None'", TableInfo.CREATED_FROM_ENTITY));
        // The numeric default is compared as the text 0, which is how SQLite reports the DEFAULT 0
        // clause.
        _columnsContentTypeShape.put("shapeEffectId", new TableInfo.Column("shapeEffectId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentTypeShape = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentTypeShape = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentTypeShape = new TableInfo("ContentTypeShape", _columnsContentTypeShape, _foreignKeysContentTypeShape, _indicesContentTypeShape);
        final TableInfo _existingContentTypeShape = TableInfo.read(_db, "ContentTypeShape");
        if (! _infoContentTypeShape.equals(_existingContentTypeShape)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentTypeShape(com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeShape).\n"
                  + " Expected:\n" + _infoContentTypeShape + "\n"
                  + " Found:\n" + _existingContentTypeShape);
        }
        final HashMap<String, TableInfo.Column> _columnsContentTypeSVG = new HashMap<String, TableInfo.Column>(2);
        _columnsContentTypeSVG.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeSVG.put("svgFilePath", new TableInfo.Column("svgFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentTypeSVG = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentTypeSVG = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentTypeSVG = new TableInfo("ContentTypeSVG", _columnsContentTypeSVG, _foreignKeysContentTypeSVG, _indicesContentTypeSVG);
        final TableInfo _existingContentTypeSVG = TableInfo.read(_db, "ContentTypeSVG");
        if (! _infoContentTypeSVG.equals(_existingContentTypeSVG)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentTypeSVG(com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeSVG).\n"
                  + " Expected:\n" + _infoContentTypeSVG + "\n"
                  + " Found:\n" + _existingContentTypeSVG);
        }
        // ContentTypeText has eleven columns, the widest table after Layer.
        final HashMap<String, TableInfo.Column> _columnsContentTypeText = new HashMap<String, TableInfo.Column>(11);
        _columnsContentTypeText.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeText.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeText.put("fontSize", new TableInfo.Column("fontSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fontName through alignment are the five nullable ContentTypeText columns, marked with
        // notNull false to match the CREATE statement.
        _columnsContentTypeText.put("fontName", new TableInfo.Column("fontName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeText.put("letterSpacing", new TableInfo.Column("letterSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeText.put("lineSpacing", new TableInfo.Column("lineSpacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeText.put("colorHex", new TableInfo.Column("colorHex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeText.put("alignment", new TableInfo.Column("alignment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeText.put("textStyles", new TableInfo.Column("textStyles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Same default-text rule as for ContentTypeShape: the quoted 'None' and the value 0 must
        // match the DEFAULT clauses of the CREATE statement.
        _columnsContentTypeText.put("textEffectType", new TableInfo.Column("textEffectType", "TEXT", true, 0, "'None'", TableInfo.CREATED_FROM_ENTITY));
        _columnsContentTypeText.put("textEffectId", new TableInfo.Column("textEffectId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentTypeText = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentTypeText = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentTypeText = new TableInfo("ContentTypeText", _columnsContentTypeText, _foreignKeysContentTypeText, _indicesContentTypeText);
        final TableInfo _existingContentTypeText = TableInfo.read(_db, "ContentTypeText");
        if (! _infoContentTypeText.equals(_existingContentTypeText)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentTypeText(com.brivirel.logomaker.androidApp.storage.data.entity.ContentTypeText).\n"
                  + " Expected:\n" + _infoContentTypeText + "\n"
                  + " Found:\n" + _existingContentTypeText);
        }
        final HashMap<String, TableInfo.Column> _columnsStroke = new HashMap<String, TableInfo.Column>(3);
        _columnsStroke.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStroke.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStroke.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStroke = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStroke = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStroke = new TableInfo("Stroke", _columnsStroke, _foreignKeysStroke, _indicesStroke);
        final TableInfo _existingStroke = TableInfo.read(_db, "Stroke");
        if (! _infoStroke.equals(_existingStroke)) {
          // The message names the TextEffect.Stroke entity. The ShapeEffect.Stroke entity is
          // checked against the separate ShapeEffectStroke table further down.
          return new RoomOpenHelper.ValidationResult(false, "Stroke(com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Stroke).\n"
                  + " Expected:\n" + _infoStroke + "\n"
                  + " Found:\n" + _existingStroke);
        }
        final HashMap<String, TableInfo.Column> _columnsShadow = new HashMap<String, TableInfo.Column>(6);
        _columnsShadow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShadow.put("xOffset", new TableInfo.Column("xOffset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShadow.put("yOffset", new TableInfo.Column("yOffset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShadow.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShadow.put("opacity", new TableInfo.Column("opacity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShadow.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShadow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShadow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShadow = new TableInfo("Shadow", _columnsShadow, _foreignKeysShadow, _indicesShadow);
        final TableInfo _existingShadow = TableInfo.read(_db, "Shadow");
        if (! _infoShadow.equals(_existingShadow)) {
          // Shadow is validated on its own, even though ShapeEffectShadow has the same six
          // columns. A fault in either table is reported under its own name.
          return new RoomOpenHelper.ValidationResult(false, "Shadow(com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Shadow).\n"
                  + " Expected:\n" + _infoShadow + "\n"
                  + " Found:\n" + _existingShadow);
        }
        final HashMap<String, TableInfo.Column> _columnsGlow = new HashMap<String, TableInfo.Column>(6);
        _columnsGlow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlow.put("xOffset", new TableInfo.Column("xOffset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlow.put("yOffset", new TableInfo.Column("yOffset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlow.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlow.put("opacity", new TableInfo.Column("opacity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlow.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlow = new TableInfo("Glow", _columnsGlow, _foreignKeysGlow, _indicesGlow);
        final TableInfo _existingGlow = TableInfo.read(_db, "Glow");
        if (! _infoGlow.equals(_existingGlow)) {
          return new RoomOpenHelper.ValidationResult(false, "Glow(com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Glow).\n"
                  + " Expected:\n" + _infoGlow + "\n"
                  + " Found:\n" + _existingGlow);
        }
        final HashMap<String, TableInfo.Column> _columnsOutline = new HashMap<String, TableInfo.Column>(3);
        _columnsOutline.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutline.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutline.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutline = new TableInfo("Outline", _columnsOutline, _foreignKeysOutline, _indicesOutline);
        final TableInfo _existingOutline = TableInfo.read(_db, "Outline");
        if (! _infoOutline.equals(_existingOutline)) {
          return new RoomOpenHelper.ValidationResult(false, "Outline(com.brivirel.logomaker.androidApp.storage.data.entity.TextEffect.Outline).\n"
                  + " Expected:\n" + _infoOutline + "\n"
                  + " Found:\n" + _existingOutline);
        }
        // ShapeEffectStroke expects seven columns: id, size, dash, gap, offset, opacity and color.
        final HashMap<String, TableInfo.Column> _columnsShapeEffectStroke = new HashMap<String, TableInfo.Column>(7);
        _columnsShapeEffectStroke.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectStroke.put("size", new TableInfo.Column("size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectStroke.put("dash", new TableInfo.Column("dash", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectStroke.put("gap", new TableInfo.Column("gap", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectStroke.put("offset", new TableInfo.Column("offset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectStroke.put("opacity", new TableInfo.Column("opacity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectStroke.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShapeEffectStroke = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShapeEffectStroke = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShapeEffectStroke = new TableInfo("ShapeEffectStroke", _columnsShapeEffectStroke, _foreignKeysShapeEffectStroke, _indicesShapeEffectStroke);
        final TableInfo _existingShapeEffectStroke = TableInfo.read(_db, "ShapeEffectStroke");
        if (! _infoShapeEffectStroke.equals(_existingShapeEffectStroke)) {
          return new RoomOpenHelper.ValidationResult(false, "ShapeEffectStroke(com.brivirel.logomaker.androidApp.storage.data.entity.ShapeEffect.Stroke).\n"
                  + " Expected:\n" + _infoShapeEffectStroke + "\n"
                  + " Found:\n" + _existingShapeEffectStroke);
        }
        final HashMap<String, TableInfo.Column> _columnsShapeEffectShadow = new HashMap<String, TableInfo.Column>(6);
        _columnsShapeEffectShadow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectShadow.put("xOffset", new TableInfo.Column("xOffset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectShadow.put("yOffset", new TableInfo.Column("yOffset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectShadow.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectShadow.put("opacity", new TableInfo.Column("opacity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectShadow.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShapeEffectShadow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShapeEffectShadow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShapeEffectShadow = new TableInfo("ShapeEffectShadow", _columnsShapeEffectShadow, _foreignKeysShapeEffectShadow, _indicesShapeEffectShadow);
        final TableInfo _existingShapeEffectShadow = TableInfo.read(_db, "ShapeEffectShadow");
        if (! _infoShapeEffectShadow.equals(_existingShapeEffectShadow)) {
          return new RoomOpenHelper.ValidationResult(false, "ShapeEffectShadow(com.brivirel.logomaker.androidApp.storage.data.entity.ShapeEffect.Shadow).\n"
                  + " Expected:\n" + _infoShapeEffectShadow + "\n"
                  + " Found:\n" + _existingShapeEffectShadow);
        }
        // Last table checked. A mismatch here means the earlier thirteen tables all passed.
        final HashMap<String, TableInfo.Column> _columnsShapeEffectGlow = new HashMap<String, TableInfo.Column>(6);
        _columnsShapeEffectGlow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectGlow.put("xOffset", new TableInfo.Column("xOffset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectGlow.put("yOffset", new TableInfo.Column("yOffset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectGlow.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectGlow.put("opacity", new TableInfo.Column("opacity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShapeEffectGlow.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShapeEffectGlow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShapeEffectGlow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShapeEffectGlow = new TableInfo("ShapeEffectGlow", _columnsShapeEffectGlow, _foreignKeysShapeEffectGlow, _indicesShapeEffectGlow);
        final TableInfo _existingShapeEffectGlow = TableInfo.read(_db, "ShapeEffectGlow");
        if (! _infoShapeEffectGlow.equals(_existingShapeEffectGlow)) {
          return new RoomOpenHelper.ValidationResult(false, "ShapeEffectGlow(com.brivirel.logomaker.androidApp.storage.data.entity.ShapeEffect.Glow).\n"
                  + " Expected:\n" + _infoShapeEffectGlow + "\n"
                  + " Found:\n" + _existingShapeEffectGlow);
        }
        // Reached only when all fourteen tables matched, so the open can proceed with no error
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4c160d570cac415139b7c58bd24590b9", "7e6ec257bc2ca0c74a57216c313160a1");
    // Passes the database name from the Room configuration, together with the callback built
    // above, to the SQLite helper. Schema events on the file are therefore routed through
    // RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the configuration, so whichever SQLite helper implementation the
    // builder chose is the one created here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells Room which tables to watch for changes. Observable queries on these tables are re-run
  // when a write touches them.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, because the schema has no full-text-search shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the SQL table names exactly, for example ContentTypeSVG with SVG in
    // capitals. A write to Layer notifies observers registered on the name Layer, and a table left
    // out of this list would never trigger a refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Document","Layer","ShapeColor","ContentTypeImage","ContentTypeShape","ContentTypeSVG","ContentTypeText","Stroke","Shadow","Glow","Outline","ShapeEffectStroke","ShapeEffectShadow","ShapeEffectGlow");
  }

  // Deletes every row of all fourteen tables in one transaction, then compacts the file. It blocks
  // and must be called off the main thread.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign keys are used from Lollipop on; older versions switch foreign keys off instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Starts the transaction through the base class, so Room's own transaction handling and
      // invalidation tracking see it.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys resets at the end of each transaction, so it is set inside it.
        // Foreign key checks then wait until commit, by which point every table is empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Document is cleared first. With foreign keys still enforced on Lollipop and later, the
      // cascade already removes the Layer rows, and the Layer delete then clears anything left.
      // For example, 3 documents with 10 layers leaves Layer empty either way.
      _db.execSQL("DELETE FROM `Document`");
      _db.execSQL("DELETE FROM `Layer`");
      _db.execSQL("DELETE FROM `ShapeColor`");
      _db.execSQL("DELETE FROM `ContentTypeImage`");
      _db.execSQL("DELETE FROM `ContentTypeShape`");
      _db.execSQL("DELETE FROM `ContentTypeSVG`");
      _db.execSQL("DELETE FROM `ContentTypeText`");
      _db.execSQL("DELETE FROM `Stroke`");
      _db.execSQL("DELETE FROM `Shadow`");
      _db.execSQL("DELETE FROM `Glow`");
      _db.execSQL("DELETE FROM `Outline`");
      _db.execSQL("DELETE FROM `ShapeEffectStroke`");
      _db.execSQL("DELETE FROM `ShapeEffectShadow`");
      _db.execSQL("DELETE FROM `ShapeEffectGlow`");
      // If any DELETE throws, this is skipped and endTransaction rolls everything back, so tables
      // are never left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, whichever applies. It sits in finally, so the transaction is closed
      // even after an exception.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on older releases. Without it, later Layer cascades on this
        // connection would silently stop.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint moves the write-ahead log into the main file, so the VACUUM that follows
      // can shrink the file. The returned cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller wrapped this method in its own outer
      // transaction, the connection is still in one and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Reports, for each DAO interface, the type converter classes its implementation needs. Room
  // compares this against the converters given to the builder and fails if a required one was not
  // supplied.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Holds one entry per DAO, fourteen in all. Each list comes from the matching implementation
    // class's static getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DocumentDao.class, DocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LayerDao.class, LayerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShapeColorDao.class, ShapeColorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentTypeImageDao.class, ContentTypeImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentTypeShapeDao.class, ContentTypeShapeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentTypeSvgDao.class, ContentTypeSvgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentTypeTextDao.class, ContentTypeTextDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StrokeDao.class, StrokeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShadowDao.class, ShadowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlowDao.class, GlowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OutlineDao.class, OutlineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShapeEffectStrokeDao.class, ShapeEffectStrokeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShapeEffectShadowDao.class, ShapeEffectShadowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShapeEffectGlowDao.class, ShapeEffectGlowDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO quickly once it exists.
  // If two threads both see null, only one builds the DAO inside the lock, and the other
  // re-checks, finds it set and returns the same instance, so each DAO is created at most once per
  // database.
  @Override
  public ContentTypeImageDao contentTypeImageDao() {
    if (contentTypeImageDao_Impl != null) {
      return contentTypeImageDao_Impl;
    }
    synchronized (this) {
      if (contentTypeImageDao_Impl == null) {
        contentTypeImageDao_Impl = new ContentTypeImageDao_Impl(this);
      }
      return contentTypeImageDao_Impl;
    }
  }

  // Same pattern. The DAO is constructed with this database so that its queries run on Room's
  // connection and go through its invalidation tracking.
  @Override
  public ContentTypeShapeDao contentTypeShapeDao() {
    if (contentTypeShapeDao_Impl != null) {
      return contentTypeShapeDao_Impl;
    }
    synchronized (this) {
      if (contentTypeShapeDao_Impl == null) {
        contentTypeShapeDao_Impl = new ContentTypeShapeDao_Impl(this);
      }
      return contentTypeShapeDao_Impl;
    }
  }

  // Returns the single ContentTypeSvgDao, building it on the first call. Later calls skip the lock
  // entirely.
  @Override
  public ContentTypeSvgDao contentTypeSvgDao() {
    if (contentTypeSvgDao_Impl != null) {
      return contentTypeSvgDao_Impl;
    }
    synchronized (this) {
      if (contentTypeSvgDao_Impl == null) {
        contentTypeSvgDao_Impl = new ContentTypeSvgDao_Impl(this);
      }
      return contentTypeSvgDao_Impl;
    }
  }

  // The second null check inside the lock is the one that matters for correctness. Without it, two
  // racing threads could each construct a ContentTypeTextDao.
  @Override
  public ContentTypeTextDao contentTypeTextDao() {
    if (contentTypeTextDao_Impl != null) {
      return contentTypeTextDao_Impl;
    }
    synchronized (this) {
      if (contentTypeTextDao_Impl == null) {
        contentTypeTextDao_Impl = new ContentTypeTextDao_Impl(this);
      }
      return contentTypeTextDao_Impl;
    }
  }

  // Returns the DAO for the root Document table, cached after the first call in the same way as
  // the other getters.
  @Override
  public DocumentDao documentDao() {
    if (documentDao_Impl != null) {
      return documentDao_Impl;
    }
    synchronized (this) {
      if (documentDao_Impl == null) {
        documentDao_Impl = new DocumentDao_Impl(this);
      }
      return documentDao_Impl;
    }
  }

  // Layer rows removed by the Document cascade still count as writes for tracking, so this DAO's
  // observers are refreshed too.
  @Override
  public LayerDao layerDao() {
    if (layerDao_Impl != null) {
      return layerDao_Impl;
    }
    synchronized (this) {
      if (layerDao_Impl == null) {
        layerDao_Impl = new LayerDao_Impl(this);
      }
      return layerDao_Impl;
    }
  }

  // Returns the cached ShapeColorDao, or builds one under the database lock on the first call.
  @Override
  public ShapeColorDao shapeColorDao() {
    if (shapeColorDao_Impl != null) {
      return shapeColorDao_Impl;
    }
    synchronized (this) {
      if (shapeColorDao_Impl == null) {
        shapeColorDao_Impl = new ShapeColorDao_Impl(this);
      }
      return shapeColorDao_Impl;
    }
  }

  // Lazily creates the DAO for the ShapeEffectGlow table. The lock is this database instance,
  // shared by every DAO getter.
  @Override
  public ShapeEffectGlowDao shapeEffectGlowDao() {
    if (shapeEffectGlowDao_Impl != null) {
      return shapeEffectGlowDao_Impl;
    }
    synchronized (this) {
      if (shapeEffectGlowDao_Impl == null) {
        shapeEffectGlowDao_Impl = new ShapeEffectGlowDao_Impl(this);
      }
      return shapeEffectGlowDao_Impl;
    }
  }

  // Same double-checked creation, for the DAO of the ShapeEffectShadow table.
  @Override
  public ShapeEffectShadowDao shapeEffectShadowDao() {
    if (shapeEffectShadowDao_Impl != null) {
      return shapeEffectShadowDao_Impl;
    }
    synchronized (this) {
      if (shapeEffectShadowDao_Impl == null) {
        shapeEffectShadowDao_Impl = new ShapeEffectShadowDao_Impl(this);
      }
      return shapeEffectShadowDao_Impl;
    }
  }

  // Builds the ShapeEffectStroke DAO once, on its first request, and returns that instance on
  // every call after.
  @Override
  public ShapeEffectStrokeDao shapeEffectStrokeDao() {
    if (shapeEffectStrokeDao_Impl != null) {
      return shapeEffectStrokeDao_Impl;
    }
    synchronized (this) {
      if (shapeEffectStrokeDao_Impl == null) {
        shapeEffectStrokeDao_Impl = new ShapeEffectStrokeDao_Impl(this);
      }
      return shapeEffectStrokeDao_Impl;
    }
  }

  // Returns the DAO for the Glow table, which is separate from ShapeEffectGlow, using the same
  // cached lazy creation.
  @Override
  public GlowDao glowDao() {
    if (glowDao_Impl != null) {
      return glowDao_Impl;
    }
    synchronized (this) {
      if (glowDao_Impl == null) {
        glowDao_Impl = new GlowDao_Impl(this);
      }
      return glowDao_Impl;
    }
  }

  // Lazily creates the Outline table's DAO. Until this first call, outlineDao_Impl is null.
  @Override
  public OutlineDao outlineDao() {
    if (outlineDao_Impl != null) {
      return outlineDao_Impl;
    }
    synchronized (this) {
      if (outlineDao_Impl == null) {
        outlineDao_Impl = new OutlineDao_Impl(this);
      }
      return outlineDao_Impl;
    }
  }

  // Returns the Shadow table's DAO, built at most once under the shared database lock.
  @Override
  public ShadowDao shadowDao() {
    if (shadowDao_Impl != null) {
      return shadowDao_Impl;
    }
    synchronized (this) {
      if (shadowDao_Impl == null) {
        shadowDao_Impl = new ShadowDao_Impl(this);
      }
      return shadowDao_Impl;
    }
  }

  // Last DAO getter. It builds the Stroke table's DAO on demand and caches it in the volatile
  // field for every later caller.
  @Override
  public StrokeDao strokeDao() {
    if (strokeDao_Impl != null) {
      return strokeDao_Impl;
    }
    synchronized (this) {
      if (strokeDao_Impl == null) {
        strokeDao_Impl = new StrokeDao_Impl(this);
      }
      return strokeDao_Impl;
    }
  }
}
