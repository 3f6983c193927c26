/*
 * Stores LimitNumber rows and looks one up by its operate type. insertList appends without
 * clearing, so deleteAll is what replaces the whole set.
 */
package com.synenex.youyu.database;

import com.synenex.youyu.MyApplication;
import com.synenex.youyu.entity.LimitNumber;
import com.synenex.youyu.entity.LimitNumberDao;

import java.util.List;

public class LimitNumberHelper {

    public static void deleteAll(){
        LimitNumberDao dao = MyApplication.getDaoInstant().getLimitNumberDao();
        dao.deleteAll();
    }

    public static LimitNumber getLimitNumberByType(String type){
        LimitNumberDao dao = MyApplication.getDaoInstant().getLimitNumberDao();
        // unique() gives null when no row matches and throws if more than one does, so each type
        // must be stored only once.
        return dao.queryBuilder().where(LimitNumberDao.Properties.Operate_type.eq(type)).unique();
    }

    public static void insertList(List<LimitNumber> limitNumbers) {
        MyApplication.getDaoInstant().getLimitNumberDao().insertInTx(limitNumbers);
    }
}
