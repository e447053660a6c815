/*
 * Classifies a value as one of three kinds: a basic value, a reference, or anything else.
 */
package kd.bos.unittest.botp.serialize.enums;

public enum ValueType {

    /**
     * 基础类型
     */
    VALUE,

    /**
     * 引用
     */
    REF,

    /**
     * 其他类型
     */
    OTHER
}
