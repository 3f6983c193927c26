/*
 * A greenDAO session that copies each DAO's config from the master map, gives each copy its own
 * identity scope, builds the six DAOs on those copies and registers them by entity class. The
 * generic session methods then route to the right DAO by entity type. clear empties every identity
 * cache, so later loads read from the database again.
 */
package com.synenex.youyu.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-local copies, so identity caches are not shared with the master's map or with other
     * sessions.
     */
    private final DaoConfig adDaoConfig;
    private final DaoConfig cacheEntityDaoConfig;
    private final DaoConfig limitNumberDaoConfig;
    private final DaoConfig searchKeyWordDaoConfig;
    private final DaoConfig userDetailDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final AdDao adDao;
    private final CacheEntityDao cacheEntityDao;
    private final LimitNumberDao limitNumberDao;
    private final SearchKeyWordDao searchKeyWordDao;
    private final UserDetailDao userDetailDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned before initIdentityScope so the scope goes on this session's copy; get returns
        // null, and the clone call fails, for any DAO class not registered in DaoMaster.
        adDaoConfig = daoConfigMap.get(AdDao.class).clone();
        adDaoConfig.initIdentityScope(type);

        cacheEntityDaoConfig = daoConfigMap.get(CacheEntityDao.class).clone();
        cacheEntityDaoConfig.initIdentityScope(type);

        limitNumberDaoConfig = daoConfigMap.get(LimitNumberDao.class).clone();
        limitNumberDaoConfig.initIdentityScope(type);

        searchKeyWordDaoConfig = daoConfigMap.get(SearchKeyWordDao.class).clone();
        searchKeyWordDaoConfig.initIdentityScope(type);

        userDetailDaoConfig = daoConfigMap.get(UserDetailDao.class).clone();
        userDetailDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // Built only after every config is ready; each DAO keeps this session for lookups across
        // entities.
        adDao = new AdDao(adDaoConfig, this);
        cacheEntityDao = new CacheEntityDao(cacheEntityDaoConfig, this);
        limitNumberDao = new LimitNumberDao(limitNumberDaoConfig, this);
        searchKeyWordDao = new SearchKeyWordDao(searchKeyWordDaoConfig, this);
        userDetailDao = new UserDetailDao(userDetailDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Maps the entity class to its DAO, which AbstractDaoSession uses to dispatch insert, load
        // and delete calls.
        registerDao(Ad.class, adDao);
        registerDao(CacheEntity.class, cacheEntityDao);
        registerDao(LimitNumber.class, limitNumberDao);
        registerDao(SearchKeyWord.class, searchKeyWordDao);
        registerDao(UserDetail.class, userDetailDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    /**
     * Clears cached entities only; rows in the database are not touched.
     */
    public void clear() {
        adDaoConfig.clearIdentityScope();
        cacheEntityDaoConfig.clearIdentityScope();
        limitNumberDaoConfig.clearIdentityScope();
        searchKeyWordDaoConfig.clearIdentityScope();
        userDetailDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public AdDao getAdDao() {
        return adDao;
    }

    public CacheEntityDao getCacheEntityDao() {
        return cacheEntityDao;
    }

    public LimitNumberDao getLimitNumberDao() {
        return limitNumberDao;
    }

    public SearchKeyWordDao getSearchKeyWordDao() {
        return searchKeyWordDao;
    }

    public UserDetailDao getUserDetailDao() {
        return userDetailDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }
}
