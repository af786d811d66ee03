/*
 * Wraps Android SharedPreferences behind one shared instance. A companion accessor creates the
 * single EliSPUtil if it is absent and points it at a preferences file, then the typed getters and
 * setters read and write that file. All accessors share ourInstance, so switching the file through
 * default or getInstance changes it for every holder of the instance. While no file is set, reads
 * return an empty string, 0 or false, and writes do nothing.
 */
package cn.alvoza.utils.sp

import android.content.Context
import android.content.SharedPreferences

import cn.alvoza.utils.EliContext

/***
 * SharedPreferences封装，流程 单例->初始化->存取
 */
@Suppress("unused")
class EliSPUtil private constructor() {
    /**
     * Null until a companion accessor assigns a file; most methods check it before use.
     */
    private var mSharedPreferences: SharedPreferences? = null

    fun setSharedPreferences(fileName: String?) {
        // Each call replaces the previous file, so later reads and writes go to the newly named
        // one.
        mSharedPreferences = EliContext.instance!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    fun getString(key: String?): String? {
        return if (mSharedPreferences != null) {
            // A missing key also yields an empty string, so callers cannot tell an absent key from
            // an unset file.
            mSharedPreferences!!.getString(key, "")
        } else {
            ""
        }
    }

    fun getString(key: String?, defaultValue: String?): String? {
        // Unlike the one-argument version this has no null check, so an accessor must have run
        // first.
        return mSharedPreferences!!.getString(key, defaultValue)
    }

    fun putString(key: String?, value: String?) {
        if (mSharedPreferences != null) {
            val editor: SharedPreferences.Editor = mSharedPreferences!!.edit()
            editor.putString(key, value)
            // commit writes synchronously, blocking the caller until the file is saved.
            editor.commit()
        }
    }

    fun getInt(key: String?): Int {
        return if (mSharedPreferences != null) {
            mSharedPreferences!!.getInt(key, 0)
        } else {
            0
        }
    }

    fun putInt(key: String?, value: Int) {
        if (mSharedPreferences != null) {
            val editor: SharedPreferences.Editor = mSharedPreferences!!.edit()
            editor.putInt(key, value)
            editor.commit()
        }
    }

    fun getLong(key: String?): Long {
        return if (mSharedPreferences != null) {
            mSharedPreferences!!.getLong(key, 0)
        } else {
            0
        }
    }

    fun putLong(key: String?, value: Long) {
        if (mSharedPreferences != null) {
            val editor: SharedPreferences.Editor = mSharedPreferences!!.edit()
            editor.putLong(key, value)
            editor.commit()
        }
    }

    fun getBoolean(key: String?): Boolean {
        return if (mSharedPreferences != null) {
            mSharedPreferences!!.getBoolean(key, false)
        } else {
            false
        }
    }

    fun putBoolean(key: String?, value: Boolean) {
        if (mSharedPreferences != null) {
            val editor: SharedPreferences.Editor = mSharedPreferences!!.edit()
            editor.putBoolean(key, value)
            editor.commit()
        }
    }

    fun removeValue(key: String?) {
        if (mSharedPreferences != null) {
            val editor: SharedPreferences.Editor = mSharedPreferences!!.edit()
            // Deletes only this key; clearValue empties the whole current file.
            editor.remove(key)
            editor.commit()
        }
    }

    fun clearValue() {
        if (mSharedPreferences != null) {
            val editor: SharedPreferences.Editor = mSharedPreferences!!.edit()
            editor.clear()
            editor.commit()
        }
    }

    companion object {
        private var ourInstance: EliSPUtil? = null

        /***
         * default存储在默认的文件中,多进程中不安全,返回单例
         *
         * @return 返回SPUtil单例
         **/
        val default: EliSPUtil?
            get() {
                if (ourInstance == null) {
                    ourInstance = EliSPUtil()
                }
                // Runs on every access, so after getInstance("a"), reading default switches the
                // shared instance back to the default file.
                ourInstance!!.setSharedPreferences(SPFileEnum.DEFAULT.value)
                return ourInstance
            }

        /***
         * unique仅在首次创建单例时设为默认的文件,多进程中不安全,返回单例
         *
         * @return 返回SPUtil单例
         **/
        val unique: EliSPUtil?
            get() {
                if (ourInstance == null) {
                    ourInstance = EliSPUtil()
                    // The file is set only at creation, so after getInstance("a"), unique still
                    // points at "a".
                    ourInstance!!.setSharedPreferences(SPFileEnum.DEFAULT.value)
                }
                return ourInstance
            }

        /***
         * 将单例切换到指定的存储文件，返回单例
         *
         * @param fileName 存储的文件名
         * @return 返回SPUtil单例
         **/
        fun getInstance(fileName: String?): EliSPUtil? {
            if (ourInstance == null) {
                ourInstance = EliSPUtil()
            }
            // Also changes the file for references obtained through default or unique.
            ourInstance!!.setSharedPreferences(fileName)
            return ourInstance
        }
    }
}
