/*
 * A lazily created singleton that registers ExtraHolder objects under their hash code, so extras
 * can be passed around by an int. putExtraHolder returns the code that getExtra,
 * putExtraIntoHolder and removeExtraHolder take. Those calls return null or do nothing when no
 * holder is registered under the code. Holders stay registered until removeExtraHolder is called.
 */
package com.sybezo.reader.app.common.utils.extra;

import util.collection.ExtrasMap;

public class ShowPageExtraManager  {

    private ExtrasMap<Integer, ExtraHolder> mMap;

    private static ShowPageExtraManager ourInstance;
    public static ShowPageExtraManager getInstance() {
        if(ourInstance==null)
            ourInstance = new ShowPageExtraManager();
        return ourInstance;
    }

    private ShowPageExtraManager() {
    }

    public Object getExtra(int extraHolderCode, String key) {
        if(mMap==null)
            return null;
        return mMap.get(extraHolderCode)==null? null:mMap.get(extraHolderCode).getExtra(key);
    }

    /**
     * 保存额外数据
     * @param extraHolder 临时保存地址
     * @return extraHolder的hashcode。用于后续放入数据和销毁之用
     */
    public int putExtraHolder(ExtraHolder extraHolder) {
        if(mMap==null){
            mMap = new ExtrasMap<>();
        }
        // ExtraHolder does not override hashCode, so the code is Object's identity-based hash.
        // Registering the same holder twice just overwrites its own entry.
        int hashCode = extraHolder.hashCode();
        mMap.put(hashCode,extraHolder);
        return hashCode;
    }


    /**
     * 向extraHolder中添加额外数据
     * @param extraHolderCode 用于标识即将放入Extra的对象
     * @param key 数据的标识符
     * @param value key所对应的数据
     */
    public void putExtraIntoHolder(int extraHolderCode, String key, Object value) {
        if(mMap==null) return;
        ExtraHolder extraHolder = mMap.get(extraHolderCode);
        if(extraHolder==null) return;
        extraHolder.putExtra(key,value);
    }

    /**
     * 销毁不再用到的extraHolder对象
     * @param extraHolderCode 用于标识即将销毁的对象
     */
    public void removeExtraHolder(int extraHolderCode){
        if(mMap!=null) mMap.remove(Integer.valueOf(extraHolderCode));
    }
}
