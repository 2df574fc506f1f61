/*
 * Makes a deep copy by writing an object to an in-memory byte array with Java serialization and
 * then reading it back. The object and everything it references must be Serializable. Any failure,
 * such as a NotSerializableException, is thrown again wrapped in a RuntimeException.
 */
package com.zl.cartoon.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 *
 * 克隆的对象
 *
 */

public class BeanCloneUtil {

    /**
     * 对象克隆
     *
     * @param obj
     *            被克隆对象
     * @param <T> 任意类型
     * @return 被克隆对象的副本对象
     * @throws RuntimeException 运行时异常
     */
    public static <T> T cloneTo(T obj) throws RuntimeException {
        ByteArrayOutputStream byteArrayOutputStream;
        ObjectOutputStream objectOutputStream;
        ByteArrayInputStream byteArrayInputStream;
        ObjectInputStream objectInputStream;
        byteArrayOutputStream = new ByteArrayOutputStream();
        objectOutputStream = null;
        byteArrayInputStream = null;
        objectInputStream = null;
        T cloneObj = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // A null obj writes a null reference, so it reads back as null.
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast is unchecked; the copy has the same runtime class as obj.
            cloneObj = (T) objectInputStream.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Closing the object streams also closes the byte array streams under them, which hold
            // no system resources.
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return cloneObj;
    }

}
