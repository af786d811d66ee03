package cn.alvoza.utils.sp

/**
 * SharedPreferences 文件
 */
enum class SPFileEnum(val value:String){
    /**
     * The file is opened by its value, "default".
     */
    DEFAULT("default")
}
