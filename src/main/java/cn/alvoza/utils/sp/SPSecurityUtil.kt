/*
 * Stores typed values in a private SharedPreferences file, passing both keys and values through
 * EliEncrypt.encryptPK5 on write and decrypting the stored text on read. Int, Long and Boolean
 * values are all saved as encrypted strings and parsed back after decryption. The companion keeps
 * one shared instance and binds it to a file. Until a file is bound, writes do nothing and reads
 * return a fallback. Rebinding through getInstance or default switches the file for every holder
 * of that instance.
 */
package cn.alvoza.utils.sp

import android.content.Context
import android.content.SharedPreferences
import cn.alvoza.utils.EliContext
import cn.alvoza.utils.StringUtils
import cn.alvoza.utils.security.EliEncrypt

/**
 * SharedPreferences 加密工具类
 */
class SPSecurityUtil private constructor(){
    // SharedPreferences
    private var mSharedPreferences: SharedPreferences? = null

    /**
     * Each call replaces the bound file, so later reads and writes on this shared instance go to
     * the new file.
     */
    fun setSharedPreferences(fileName: SPFileEnum) {
        // Opens the file named by the enum value; throws if EliContext has no instance.
        mSharedPreferences = EliContext.instance!!.getSharedPreferences(fileName.value, Context.MODE_PRIVATE)
    }

    /**
     * 获取Preferences
     */
    fun getString(key: String?): String? {
        if (mSharedPreferences != null) {
            // Lookups only hit when encryptPK5 turns the same key into the same text each time,
            // since the stored key is that encrypted form.
            val value = mSharedPreferences!!.getString(EliEncrypt.encryptPK5(key!!), null)
            return if (StringUtils.isEmpty(value)) {
                null
            } else EliEncrypt.decryptPK5(value)
        }
        // With no bound file, this overload returns an empty string, while a missing or empty
        // stored value gives null.
        return ""
    }

    /**
     * 获取preferences
     */
    fun getString(key: String?, defaultValue: String?): String? {
        // Without a bound file, the caller's default comes back unchanged.
        if (mSharedPreferences == null) {
            return defaultValue
        }
        if (mSharedPreferences != null) {
            val value = mSharedPreferences!!.getString(EliEncrypt.encryptPK5(key!!), null)
            return if (StringUtils.isEmpty(value)) {
                defaultValue
            } else EliEncrypt.decryptPK5(value)
        }
        return defaultValue
    }

    /**
     * 存储preference
     */
    fun putString(key: String?, value: String?) {
        if (mSharedPreferences != null) {
            val mEditor = mSharedPreferences!!.edit()
            // A null key or value throws here, because of the !! on each.
            mEditor.putString(EliEncrypt.encryptPK5(key!!), EliEncrypt.encryptPK5(value!!))
            // commit writes to disk synchronously. Its success flag is not checked.
            mEditor.commit()
        }
    }

    /**
     * 获取preferences
     */
    fun getInt(key: String?): Int {
        if (mSharedPreferences != null) {
            val value = mSharedPreferences!!.getString(EliEncrypt.encryptPK5(key!!), null)
            return if (StringUtils.isEmpty(value)) {
                0
            } else EliEncrypt.decryptPK5(value)!!.toInt()
        }
        return 0
    }

    /**
     * 存储preference
     */
    fun putInt(key: String?, value: Int) {
        if (mSharedPreferences != null) {
            val mEditor = mSharedPreferences!!.edit()
            mEditor.putString(EliEncrypt.encryptPK5(key!!), EliEncrypt.encryptPK5(value.toString()))
            mEditor.commit()
        }
    }

    /**
     * 获取preferences
     */
    fun getLong(key: String?): Long {
        if (mSharedPreferences == null) {
            return 0
        }
        if (mSharedPreferences != null) {
            val value = mSharedPreferences!!.getString(EliEncrypt.encryptPK5(key!!), null)
            return if (StringUtils.isEmpty(value)) {
                // An absent key and a stored 0 both read as 0, so callers cannot tell them apart.
                0
            } else EliEncrypt.decryptPK5(value)!!.toLong()
        }
        return 0
    }

    /**
     * 存储preference
     */
    fun putLong(key: String?, value: Long) {
        if (mSharedPreferences != null) {
            val mEditor = mSharedPreferences!!.edit()
            mEditor.putString(EliEncrypt.encryptPK5(key!!), EliEncrypt.encryptPK5(value.toString()))
            mEditor.commit()
        }
    }

    /**
     * 获取preferences
     */
    fun getBoolean(key: String?): Boolean {
        if (mSharedPreferences != null) {
            val value = mSharedPreferences!!.getString(EliEncrypt.encryptPK5(key!!), null)
            return if (StringUtils.isEmpty(value)) {
                false
            } else EliEncrypt.decryptPK5(value).toBoolean()

        }
        return false
    }

    /**
     * 存储 preference
     */
    fun putBoolean(key: String?, value: Boolean) {
        if (mSharedPreferences != null) {
            val mEditor = mSharedPreferences!!.edit()
            mEditor.putString(EliEncrypt.encryptPK5(key!!), EliEncrypt.encryptPK5(value.toString()))
            mEditor.commit()
        }
    }

    /**
     * 移除该Key值所对应的数据
     */
    fun removeValue(key: String?) {
        if (mSharedPreferences != null) {
            val mEditor = mSharedPreferences!!.edit()
            mEditor.remove(EliEncrypt.encryptPK5(key!!))
            mEditor.commit()
        }
    }

    /**
     * 清空storage对应的XML文件中的所有数据
     */
    fun clearValue() {
        if (mSharedPreferences != null) {
            val mEditor = mSharedPreferences!!.edit()
            // clear removes every entry in the bound file, including entries not written through
            // this class.
            mEditor.clear()
            mEditor.commit()
        }
    }

    companion object {
        /**
         * The single shared instance behind all three accessors below.
         */
        private var ourInstance: SPSecurityUtil? = null

        /**
         * Get unique SPSecurityUtil, bound to the default file on first creation
         */
         val unique: SPSecurityUtil?
            get(){
                // The file is bound only when the instance is first created. If getInstance later
                // rebinds it, unique keeps that other file.
                if(ourInstance ==null){
                    ourInstance = SPSecurityUtil()
                    ourInstance!!.setSharedPreferences(SPFileEnum.DEFAULT)
                }

                return ourInstance
            }

        val default: SPSecurityUtil?
            get(){
                if(ourInstance ==null){
                    ourInstance = SPSecurityUtil()
                }
                // Unlike unique, this rebinds to DEFAULT on every access, undoing any earlier
                // getInstance choice.
                ourInstance!!.setSharedPreferences(SPFileEnum.DEFAULT)

                return ourInstance
            }

        /**
         * Get SPSecurityUtil bound to the given file
         */
        fun getInstance(fileName: SPFileEnum): SPSecurityUtil? {
            if (ourInstance == null) {
                ourInstance = SPSecurityUtil()
            }
            // Rebinding happens even when the instance already exists. For example,
            // getInstance(DEFAULT) resets a previously chosen file.
            ourInstance!!.setSharedPreferences(fileName)
            return ourInstance
        }
    }
}
