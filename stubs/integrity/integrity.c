/*
 * Stand-in for the native library "integrity-lib" that io.elmelix.mio.utils.ApkIntegrity loads.
 * The real library is not part of the first commit. This stand-in always refuses: the server
 * check answers {"rejected", "", reason}, the activity gate finishes the activity it is given,
 * the service gate returns false, the hash calls return null and the monitor does nothing.
 * Nothing switches it to pass.
 */
#include <jni.h>

#define REASON "integrity-lib stand-in: verification refused"

JNIEXPORT jobjectArray JNICALL
Java_io_elmelix_mio_utils_ApkIntegrity_nativeVerifyServer(JNIEnv *env, jclass cls, jobject context)
{
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jobjectArray result = (*env)->NewObjectArray(env, 3, string, NULL);
    (*env)->SetObjectArrayElement(env, result, 0, (*env)->NewStringUTF(env, "rejected"));
    (*env)->SetObjectArrayElement(env, result, 1, (*env)->NewStringUTF(env, ""));
    (*env)->SetObjectArrayElement(env, result, 2, (*env)->NewStringUTF(env, REASON));
    return result;
}

JNIEXPORT void JNICALL
Java_io_elmelix_mio_utils_ApkIntegrity_nativeEnforceGate(JNIEnv *env, jclass cls, jobject activity)
{
    jclass type = (*env)->GetObjectClass(env, activity);
    jmethodID finish = (*env)->GetMethodID(env, type, "finish", "()V");
    if (finish != NULL) {
        (*env)->CallVoidMethod(env, activity, finish);
    }
}

JNIEXPORT jboolean JNICALL
Java_io_elmelix_mio_utils_ApkIntegrity_nativeEnforceService(JNIEnv *env, jclass cls, jobject service)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_io_elmelix_mio_utils_ApkIntegrity_nativeStartIntegrityMonitor(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jstring JNICALL
Java_io_elmelix_mio_utils_ApkIntegrity_apkIntegrityHash(JNIEnv *env, jclass cls, jstring apkPath)
{
    return NULL;
}

JNIEXPORT jobjectArray JNICALL
Java_io_elmelix_mio_utils_ApkIntegrity_dexIntegrityHashList(JNIEnv *env, jclass cls, jstring apkPath)
{
    return NULL;
}
