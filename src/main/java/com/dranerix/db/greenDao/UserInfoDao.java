/*
 * Maps UserInfo to the USER_INFO table for greenDAO. Properties names each column with its
 * ordinal, createTable and dropTable issue the DDL, bindValues writes an entity into an insert or
 * update statement, and readEntity rebuilds one from a cursor. Column positions must agree in four
 * places: Properties, the CREATE TABLE list, the 1-based bind indexes and the 0-based cursor
 * offsets. Adding or reordering a field therefore means changing all four together, along with
 * DaoMaster.SCHEMA_VERSION. The key is the phone string, which the caller supplies and SQLite does
 * not generate.
 */
package com.dranerix.db.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dranerix.db.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO", keyed by phone number (greenDAO 3 layout).
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * The DDL in createTable and dropTable repeats this name literally, so all three must change
     * together.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, type, field name, whether it is the primary key, and column
         * name. Phone is the only property marked as key. Each ordinal equals the cursor offset
         * that readEntity uses for that column.
         */
        public final static Property Phone = new Property(0, String.class, "phone", true, "PHONE");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        /**
         * int properties map to INTEGER NOT NULL columns and String properties to nullable TEXT
         * columns.
         */
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(5, String.class, "age", false, "AGE");
        public final static Property Signature = new Property(6, String.class, "signature", false, "SIGNATURE");
        public final static Property Nickname = new Property(7, String.class, "nickname", false, "NICKNAME");
        public final static Property Birthday = new Property(8, int.class, "birthday", false, "BIRTHDAY");
        public final static Property Home = new Property(9, String.class, "home", false, "HOME");
        public final static Property Paypassword = new Property(10, String.class, "paypassword", false, "PAYPASSWORD");
        public final static Property Tags = new Property(11, String.class, "tags", false, "TAGS");
        public final static Property User_money = new Property(12, String.class, "user_money", false, "USER_MONEY");
        public final static Property Pid = new Property(13, int.class, "pid", false, "PID");
        public final static Property Frozen_money = new Property(14, String.class, "frozen_money", false, "FROZEN_MONEY");
        public final static Property Recharge_money = new Property(15, String.class, "recharge_money", false, "RECHARGE_MONEY");
        public final static Property Followscount = new Property(16, int.class, "followscount", false, "FOLLOWSCOUNT");
        public final static Property Visits = new Property(17, int.class, "visits", false, "VISITS");
        public final static Property Fanscount = new Property(18, int.class, "fanscount", false, "FANSCOUNT");
        public final static Property Is_match = new Property(19, int.class, "is_match", false, "IS_MATCH");
        public final static Property Token = new Property(20, String.class, "token", false, "TOKEN");
        public final static Property Id = new Property(21, int.class, "id", false, "ID");
        public final static Property Is_idauth = new Property(22, int.class, "is_idauth", false, "IS_IDAUTH");
        public final static Property Ticketcount = new Property(23, int.class, "ticketcount", false, "TICKETCOUNT");
        public final static Property Is_first = new Property(24, int.class, "is_first", false, "IS_FIRST");
        public final static Property Is_vote = new Property(25, int.class, "is_vote", false, "IS_VOTE");
        public final static Property GetBossinfo = new Property(26, String.class, "getBossinfo", false, "GET_BOSSINFO");
    }

    /**
     * Session-less form; DaoSession uses the two-argument constructor below.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeated create does nothing. DaoMaster.OpenHelper.onCreate
        // passes false, since the database is new at that point.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The order of columns here fixes the ordinals. For example, SEX is the fifth column, so
        // it has ordinal 4, bind index 5 and cursor offset offset+4.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"PHONE\" TEXT PRIMARY KEY NOT NULL ," + // 0: phone
                "\"USERNAME\" TEXT ," + // 1: username
                "\"PASSWORD\" TEXT ," + // 2: password
                "\"IMAGE\" TEXT ," + // 3: image
                "\"SEX\" INTEGER NOT NULL ," + // 4: sex
                "\"AGE\" TEXT ," + // 5: age
                "\"SIGNATURE\" TEXT ," + // 6: signature
                "\"NICKNAME\" TEXT ," + // 7: nickname
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 8: birthday
                "\"HOME\" TEXT ," + // 9: home
                "\"PAYPASSWORD\" TEXT ," + // 10: paypassword
                "\"TAGS\" TEXT ," + // 11: tags
                "\"USER_MONEY\" TEXT ," + // 12: user_money
                "\"PID\" INTEGER NOT NULL ," + // 13: pid
                "\"FROZEN_MONEY\" TEXT ," + // 14: frozen_money
                "\"RECHARGE_MONEY\" TEXT ," + // 15: recharge_money
                "\"FOLLOWSCOUNT\" INTEGER NOT NULL ," + // 16: followscount
                "\"VISITS\" INTEGER NOT NULL ," + // 17: visits
                "\"FANSCOUNT\" INTEGER NOT NULL ," + // 18: fanscount
                "\"IS_MATCH\" INTEGER NOT NULL ," + // 19: is_match
                "\"TOKEN\" TEXT ," + // 20: token
                "\"ID\" INTEGER NOT NULL ," + // 21: id
                "\"IS_IDAUTH\" INTEGER NOT NULL ," + // 22: is_idauth
                "\"TICKETCOUNT\" INTEGER NOT NULL ," + // 23: ticketcount
                "\"IS_FIRST\" INTEGER NOT NULL ," + // 24: is_first
                "\"IS_VOTE\" INTEGER NOT NULL ," + // 25: is_vote
                "\"GET_BOSSINFO\" TEXT);"); // 26: getBossinfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw. DevOpenHelper passes
        // true when it drops tables on upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement is reused across entities, and a null String skips its bind. Without
        // clearing, such a column would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String phone = entity.getPhone();
        if (phone != null) {
            // Bind indexes are 1-based, one above the Property ordinal: phone has ordinal 0 and
            // index 1.
            stmt.bindString(1, phone);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
        // int fields are bound unconditionally with bindLong, matching their NOT NULL columns; an
        // int widens to long without loss.
        stmt.bindLong(5, entity.getSex());

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(6, age);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(7, signature);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
        stmt.bindLong(9, entity.getBirthday());

        String home = entity.getHome();
        if (home != null) {
            stmt.bindString(10, home);
        }

        String paypassword = entity.getPaypassword();
        if (paypassword != null) {
            stmt.bindString(11, paypassword);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(12, tags);
        }

        String user_money = entity.getUser_money();
        if (user_money != null) {
            stmt.bindString(13, user_money);
        }
        stmt.bindLong(14, entity.getPid());

        String frozen_money = entity.getFrozen_money();
        if (frozen_money != null) {
            stmt.bindString(15, frozen_money);
        }

        String recharge_money = entity.getRecharge_money();
        if (recharge_money != null) {
            stmt.bindString(16, recharge_money);
        }
        stmt.bindLong(17, entity.getFollowscount());
        stmt.bindLong(18, entity.getVisits());
        stmt.bindLong(19, entity.getFanscount());
        stmt.bindLong(20, entity.getIs_match());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(21, token);
        }
        stmt.bindLong(22, entity.getId());
        stmt.bindLong(23, entity.getIs_idauth());
        stmt.bindLong(24, entity.getTicketcount());
        stmt.bindLong(25, entity.getIs_first());
        stmt.bindLong(26, entity.getIs_vote());

        String getBossinfo = entity.getGetBossinfo();
        if (getBossinfo != null) {
            // Index 27 is the last column, ordinal 26. A 28th field would need index 28 here and
            // offset+27 in readEntity.
            stmt.bindString(27, getBossinfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Wraps the platform statement so both overloads share the single binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key sits in its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Text columns are checked with isNull so that NULL comes back as null. Int columns are
        // read with getInt and no check, since the schema declares them NOT NULL.
        entity.setPhone(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setAge(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSignature(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.getInt(offset + 8));
        entity.setHome(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPaypassword(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTags(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUser_money(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPid(cursor.getInt(offset + 13));
        entity.setFrozen_money(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRecharge_money(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFollowscount(cursor.getInt(offset + 16));
        entity.setVisits(cursor.getInt(offset + 17));
        entity.setFanscount(cursor.getInt(offset + 18));
        entity.setIs_match(cursor.getInt(offset + 19));
        entity.setToken(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setId(cursor.getInt(offset + 21));
        entity.setIs_idauth(cursor.getInt(offset + 22));
        entity.setTicketcount(cursor.getInt(offset + 23));
        entity.setIs_first(cursor.getInt(offset + 24));
        entity.setIs_vote(cursor.getInt(offset + 25));
        entity.setGetBossinfo(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }

    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The SQLite rowId is ignored: the key is the phone the caller set, so an insert leaves
        // the key unchanged.
        return entity.getPhone();
    }

    @Override
    public String getKey(UserInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getPhone();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this throws NullPointerException on a null entity. A null phone counts as
        // having no key, and inserting such an entity would break the NOT NULL key column.
        return entity.getPhone() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update() on stored entities, matched by their phone key.
        return true;
    }
}
