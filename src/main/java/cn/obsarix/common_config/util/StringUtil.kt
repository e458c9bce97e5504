package cn.obsarix.common_config.util

import java.math.BigDecimal
import java.text.DecimalFormat

object StringUtil {

    /**
     * Returns true when originStr is greater than or equal to desStr. Any non-integer segment
     * makes it false, e.g. "1.10" vs "1.9" gives true.
     */
    fun compare(originStr: String, desStr: String): Boolean {
        val list = originStr.split(".")
        val list1 = desStr.split(".")

        val size = if (list.size > list1.size) list1.size else list.size

        for (i in 0 until size) {
            val parseInt = try {
                list[i].toInt()
            } catch (e: Exception) {
                return false
            }
            val parseInt1 = try {
                list1[i].toInt()
            } catch (e: Exception) {
                return false
            }
            if (parseInt > parseInt1) {
                return true
            }
            if (parseInt < parseInt1) {
                return false
            }
        }

        // A shared prefix ties on length, so "1.2.3" vs "1.2" is true, while "1.2" vs "1.2.0" is
        // false.
        return list.size >= list1.size
    }
    /**
     * @param count, 保留小数的位数
     */
    fun toDouble(d: Double, count: Int): String {
        // Zero and negatives give "0.00" whatever count is.
        if (d <= 0) {
            return "0.00"
        }
        val bd = BigDecimal.valueOf(d)
        // Forcing scale 1 makes a value such as 1e10 print as "10000000000.0", so the split below
        // always finds a fraction part.
        val s = (if (bd.scale() < 1) bd.setScale(1) else bd).toPlainString()
        if (s.contains(".")) {
            val list = s.split(".")
            // Digits are cut, not rounded, and short fractions are padded: 3.149 with count 2
            // gives "3.14", and 2.5 with count 3 gives "2.500".
            if (list[1].length > count) {
                return list[0] + "." + list[1].substring(0, count)
            } else {
                val buffer = StringBuffer()
                for (i in 0 until count - list[1].length) {
                    buffer.append(0)
                }
                return list[0] + "." + list[1] + buffer.toString()
            }
        } else {
            val buffer = StringBuffer("#.")
            for (i in 0 until count) {
                buffer.append("#")
            }
            val df = DecimalFormat(buffer.toString())
            val format = df.format(d)
            if (d < 0) {
                return "0$format"
            }
            return format
        }
    }
    
    fun toDouble(double: String, count: Int): String {
        // A non-numeric string throws NumberFormatException.
        return toDouble(double.toDouble(), count)
    }
    /**
     * 将字符串中的部分字符替换为*
     *
     * @param message
     * @param startIndex  从哪个index开始替换
     * @param replaceNum  替换的长度
     * @return String
     */
    fun replaceByStar(message: String, startIndex: Int, replaceNum: Int): String {
        val builder = StringBuilder()
        val m = message
        val l = m.length
        for (i in 0 until l) {
            val c = m[i]
            // The output keeps the input length, and indices past the end are ignored: "abcdefg",
            // 2, 3 gives "ab***fg".
            if (i >= startIndex && i < startIndex + replaceNum) {
                builder.append("*")
            } else {
                builder.append(c)
            }
        }
        return builder.toString()
    }
    
}
