package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences 工具类
 * 封装了 SharedPreferences 的常用操作，提供统一的键值对存储接口
 * 支持默认文件存储、自定义文件存储、对象序列化存储等功能
 */
public class SpUtils {

    /**
     * 获取默认SP文件中的配置项
     * 使用默认的文件名进行操作
     * 
     * @param context  上下文对象
     * @param key      配置项键名
     * @param defObject 默认值对象，用于确定返回数据类型
     * @return 配置项的值，类型与defObject相同
     */
    public static Object getPref(Context context, String key, Object defObject) {
        // All default-file methods share the file name "lianyou_client". Keys stored here are
        // separate from those in any other file.
        return getPrefInFile(context, "lianyou_client", key, defObject);
    }

    /**
     * 从指定文件中获取配置项
     * 根据defObject的类型自动选择合适的getter方法
     * 
     * @param context  上下文对象
     * @param fileName SP文件名
     * @param key      配置项键名
     * @param defObject 默认值对象，用于确定返回数据类型
     * @return 配置项的值，如果类型不匹配则返回null
     */
    public static Object getPrefInFile(Context context, String fileName, String key,
            Object defObject) {
        // 获取应用上下文，避免内存泄漏
        Context appContext = context.getApplicationContext();
        // Falls back to the given context when no application context is available.
        if (appContext == null) {
            appContext = context;
        }

        // 获取指定的SharedPreferences实例
        SharedPreferences preferences =
                appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // 根据默认值对象的类型选择相应的getter方法
        if (defObject instanceof String) {
            // The type of defObject picks the getter. If the key holds a value of another type,
            // the getter throws ClassCastException.
            return preferences.getString(key, (String) defObject);
        } else if (defObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defObject);
        } else if (defObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defObject);
        } else if (defObject instanceof Float) {
            return preferences.getFloat(key, (Float) defObject);
        } else if (defObject instanceof Long) {
            // A null defObject, or a type such as Double, matches no branch, and the method
            // returns null whatever is stored.
            return preferences.getLong(key, (Long) defObject);
        }

        // 不支持的数据类型，返回null
        return null;
    }

    /**
     * 获取默认文件中的序列化对象
     * 用于获取通过 putObject 存储的序列化对象
     * 
     * @param context 上下文对象
     * @param key     对象键名
     * @return 反序列化后的对象实例，获取失败时返回null
     */
    public static Object getObject(Context context, String key) {
        return getObjectInFile(context, "lianyou_client", key);
    }

    /**
     * 从指定文件中获取序列化对象
     * 将Base64编码的字符串反序列化为对象
     * 
     * @param context  上下文对象
     * @param fileName SP文件名
     * @param key      对象键名
     * @return 反序列化后的对象实例，获取失败时返回null
     */
    public static Object getObjectInFile(Context context, String fileName, String key) {
        Object obj = null;
        try {
            Context appContext = context.getApplicationContext();
            SharedPreferences preferences = appContext.getSharedPreferences(fileName,
                    Context.MODE_PRIVATE);

            // 从SP中获取Base64编码的字符串
            String serializableStr = preferences.getString(key, "");
            // An absent key and a stored empty string both count as "no object".
            if (serializableStr.equals("")) {
                return null;
            }

            // Base64解码为字节数组
            byte[] mobileBytes = Base64.decode(serializableStr.getBytes(), Base64.NO_PADDING);

            // 创建对象输入流进行反序列化
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    new ByteArrayInputStream(mobileBytes));
            obj = objectInputStream.readObject();
        } catch (Exception e) {
            // 记录反序列化异常信息
            LogUtils.error(e.getMessage());
        }
        // Returns null both for a missing key and for any failure in decoding or deserializing,
        // which is only logged. Callers cannot tell these cases apart.
        return obj;
    }

    /**
     * 向默认文件中存储配置项
     * 使用默认的文件名进行操作
     * 
     * @param context  上下文对象
     * @param key      配置项键名
     * @param defObject 要存储的值，根据类型自动选择存储方式
     */
    public static void putPref(Context context, String key, Object defObject) {
        putPrefInFile(context, "lianyou_client", key, defObject);
    }

    /**
     * 向指定文件中存储配置项
     * 根据defObject的类型自动选择合适的putter方法
     * 
     * @param context  上下文对象
     * @param fileName SP文件名
     * @param key      配置项键名
     * @param defObject 要存储的值，根据类型自动选择存储方式
     */
    public static void putPrefInFile(Context context, String fileName, String key, Object defObject) {
        Context appContext = context.getApplicationContext();
        SharedPreferences preferences = appContext.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // 根据值的类型选择相应的putter方法
        if (defObject instanceof String) {
            editor.putString(key, (String) defObject);
        } else if (defObject instanceof Integer) {
            editor.putInt(key, (Integer) defObject);
        } else if (defObject instanceof Boolean) {
            editor.putBoolean(key, (Boolean) defObject);
        } else if (defObject instanceof Float) {
            editor.putFloat(key, (Float) defObject);
        } else if (defObject instanceof Long) {
            // These branches mirror getPrefInFile, so a value reads back with a defObject of the
            // same type. Any other type is stored as its toString() text and reads back only as a
            // String. A null value throws NullPointerException.
            editor.putLong(key, (Long) defObject);
        } else {
            // 其他类型转换为字符串存储
            editor.putString(key, defObject.toString());
        }

        // 异步提交修改
        EditorCompat.applyEditor(editor);
    }

    /**
     * 向默认文件中存储序列化对象
     * 用于存储实现了Serializable接口的对象
     * 
     * @param context 上下文对象
     * @param key     对象键名
     * @param obj     要存储的对象，必须实现Serializable接口
     */
    public static void putObject(Context context, String key, Object obj) {
        putObjectInFile(context, "lianyou_client", key, obj);
    }

    /**
     * 向指定文件中存储序列化对象
     * 将对象序列化为字节数组，然后进行Base64编码存储
     * 
     * @param context  上下文对象
     * @param fileName SP文件名
     * @param key      对象键名
     * @param obj      要存储的对象，必须实现Serializable接口
     * @throws IllegalArgumentException 当对象未实现Serializable接口时抛出
     */
    public static void putObjectInFile(Context context, String fileName, String key, Object obj) {
        // 检查对象是否实现了Serializable接口
        if (!(obj instanceof Serializable)) {
            // A null obj also fails this check. Either case throws IllegalArgumentException before
            // anything is written.
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
        try {
            // 将对象序列化为字节数组
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(baos);
            // Every field reachable from obj must be serializable as well. Otherwise writeObject
            // throws an IOException, which is rethrown as IllegalArgumentException, and nothing is stored.
            os.writeObject(obj);

            // 将字节数组进行Base64编码
            String objectVal = new String(
                    Base64.encode(baos.toByteArray(), Base64.DEFAULT));

            Context appContext = context.getApplicationContext();
            SharedPreferences preferences = appContext.getSharedPreferences(
                    fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // 存储编码后的字符串
            editor.putString(key, objectVal);

            // 异步提交修改
            EditorCompat.applyEditor(editor);

        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("the obj could not be serialized", e);
        }
    }

    /**
     * 从默认文件中删除指定的配置项
     * 使用默认的文件名进行操作
     * 
     * @param context 上下文对象
     * @param key     要删除的配置项键名
     */
    public static void removePref(Context context, String key) {
        // This always works on the default file. There is no variant that takes a file name.
        Context appContext = context.getApplicationContext();
        SharedPreferences preferences = appContext.getSharedPreferences("lianyou_client",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove(key);
        // 异步提交删除操作
        EditorCompat.applyEditor(editor);
    }

    /**
     * SharedPreferences 兼容性处理类
     * 提供对不同Android版本的兼容支持
     */
    private static class EditorCompat {
        /** 静态的apply方法实例，用于兼容性处理 */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 兼容性方式应用SharedPreferences编辑器
         * 优先使用apply()方法进行异步提交，如果不可用则使用commit()
         * 
         * @param editor SharedPreferences编辑器实例
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                // sApplyMethod is looked up once when the class loads. If it is null, or invoking
                // it throws, commit writes synchronously instead.
                if (sApplyMethod != null) {
                    // 使用异步的apply()方法
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // 如果apply()不可用，使用同步的commit()方法
            editor.commit();
        }

        /**
         * 查找apply()方法
         * 
         * @return apply()方法对象，如果不存在则返回null
         */
        private static Method findApplyMethod() {
            try {
                // If the lookup fails, this returns null, and every later write goes through
                // commit.
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
