/*
 * Wraps one greenDAO session over the app database and offers typed helpers for three tables:
 * cached IM user profiles, common translation languages and translation history. The constructor
 * opens the database and fetches all three DAOs from the same session. Asking for the instance
 * with a context from another application rebuilds the controller and opens a new session.
 */
package com.milelix.junbanshanghu.im.db;

import android.content.Context;

import java.util.List;

/**
 * The app's local database (greenDAO): cached IM user profiles, the common translation languages
 * and the translation history.
 */
public class DbController {

    private static final String DB_NAME = "junban.db";
    private static volatile DbController mDbController;

    private final Context appContext;
    private final DaoSession mDaoSession;
    private final ImUserBeanDao imUserBeanDao;
    private final LanNormalBeanDao lanNormalBeanDao;
    private final TranslateHistoryBeanDao translateHistoryBeanDao;

    private DbController(Context context) {
        appContext = context.getApplicationContext();
        // DevOpenHelper is greenDAO's development helper, which drops and recreates all tables
        // when the schema version changes, so cached rows do not survive a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession();
        imUserBeanDao = mDaoSession.getImUserBeanDao();
        lanNormalBeanDao = mDaoSession.getLanNormalBeanDao();
        translateHistoryBeanDao = mDaoSession.getTranslateHistoryBeanDao();
    }

    /**
     * One controller per application; a new application instance (as each Robolectric test
     * creates) gets a fresh one.
     */
    public static DbController getInstance(Context context) {
        // Double-checked: the unlocked read keeps the common path cheap, the volatile field makes
        // the published instance visible to other threads, and the second check inside the lock
        // keeps two threads from both building one.
        if (mDbController == null || mDbController.appContext != context.getApplicationContext()) {
            synchronized (DbController.class) {
                if (mDbController == null || mDbController.appContext != context.getApplicationContext()) {
                    mDbController = new DbController(context);
                }
            }
        }
        return mDbController;
    }

    // ---- IM users ----

    public void insertUserJunBan(ImUserBean bean) {
        imUserBeanDao.insert(bean);
    }

    /** The cached profile of the IM user, or null when it is not cached. */
    public ImUserBean searchUserJunBanHere(String userId) {
        if (userId == null) {
            return null;
        }
        List<ImUserBean> list = imUserBeanDao.queryBuilder()
                .where(ImUserBeanDao.Properties.UserId.eq(userId))
                .limit(1)
                .list();
        // If several rows share the user id, limit 1 returns just one of them, with no order
        // guaranteed.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Rewrites the cached profile of the IM user, if there is one. */
    public void updateUserJunBan(String userId, String junBanNumber, String nickName, String name, String avatarPath, String phone, String sex) {
        ImUserBean bean = searchUserJunBanHere(userId);
        if (bean == null) {
            return;
        }
        // Every field is overwritten, so passing null for one clears it in the cached row.
        bean.setJunbanNum(junBanNumber);
        bean.setNickName(nickName);
        bean.setName(name);
        bean.setAvatarPath(avatarPath);
        bean.setPhone(phone);
        bean.setSex(sex);
        imUserBeanDao.update(bean);
    }

    // ---- common languages ----

    /** Adds the language to the common list unless a language with the same code is there. */
    public void insertLanNormalBan(LanNormalBean bean) {
        // Duplicates are judged by code alone; the new bean's name and isCheck are not compared.
        long count = lanNormalBeanDao.queryBuilder()
                .where(LanNormalBeanDao.Properties.Code.eq(bean.getCode() == null ? "" : bean.getCode()))
                .count();
        if (count == 0) {
            lanNormalBeanDao.insert(bean);
        }
    }

    public List<LanNormalBean> searchLanNormal() {
        // Ascending autoincrement id gives insertion order.
        return lanNormalBeanDao.queryBuilder().orderAsc(LanNormalBeanDao.Properties.Id).list();
    }

    // ---- translation history (type "1" text, "2" picture, "3" file) ----

    /** Returns the new row id. */
    public long insertTranslateHistory(TranslateHistoryBean bean) {
        // greenDAO also writes the new key into the bean's _id, so the same bean can later go
        // straight to updateTranslateBan.
        return translateHistoryBeanDao.insert(bean);
    }

    public void updateTranslateBan(TranslateHistoryBean bean) {
        if (bean == null) {
            return;
        }
        translateHistoryBeanDao.update(bean);
    }

    /** All entries, newest first. */
    public List<TranslateHistoryBean> searchTranslateHistoryList() {
        // Newest first relies on _id growing with each insert.
        return translateHistoryBeanDao.queryBuilder().orderDesc(TranslateHistoryBeanDao.Properties._id).list();
    }

    public TranslateHistoryBean searchTranslateBanText(String fileKey) {
        return searchByKey(fileKey, "1");
    }

    public TranslateHistoryBean searchTranslateBanPic(String fileKey) {
        return searchByKey(fileKey, "2");
    }

    public TranslateHistoryBean searchTranslateBanFile(String fileKey) {
        return searchByKey(fileKey, "3");
    }

    private TranslateHistoryBean searchByKey(String fileKey, String type) {
        if (fileKey == null) {
            return null;
        }
        List<TranslateHistoryBean> list = translateHistoryBeanDao.queryBuilder()
                .where(TranslateHistoryBeanDao.Properties.FileKey.eq(fileKey),
                        TranslateHistoryBeanDao.Properties.Type.eq(type))
                .orderDesc(TranslateHistoryBeanDao.Properties._id)
                .limit(1)
                .list();
        // When the same key and type were saved more than once, the newest entry is returned.
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteTranslate(Long id) {
        if (id != null) {
            // A null id is skipped rather than passed to deleteByKey; an id with no row deletes
            // nothing.
            translateHistoryBeanDao.deleteByKey(id);
        }
    }

    public void deleteAllTranslate() {
        // Clears every history entry of all three types at once.
        translateHistoryBeanDao.deleteAll();
    }
}
