/* Shared helpers of libnative: growable buffers, Java string <-> UTF-8, a small JSON tree. */
#ifndef NATIVE_H
#define NATIVE_H
#include <jni.h>
#include <stddef.h>

#define FN(cls, name) JNICALL Java_com_example_daoan_clickandsee_services_##cls##_##name

typedef struct { char *p; size_t n, cap; } buf;
void bput(buf *b, const char *s, size_t n);
void bputs(buf *b, const char *s);
void bputc(buf *b, char c);
void bjstr(buf *b, const char *s, size_t n); /* appends s as a quoted JSON string */

char *jget(JNIEnv *e, jstring s, size_t *len); /* UTF-8 copy, NUL-terminated, caller frees */
jstring jmk(JNIEnv *e, const char *p, size_t n);
jstring jbuf(JNIEnv *e, buf *b); /* makes a String of b and frees b */
int lower(int c); /* ASCII lowercase */

/* JSON tree: t is one of n b d s a o (null, bool, number, string, array, object); s holds the
   decoded string or the raw literal; objects keep their keys in k. */
typedef struct jv { char t; char *s; size_t n, cnt; struct jv *v; char **k; } jv;
int jparse(const char *p, jv *out);
void jwrite(buf *b, const jv *v);
void jfree(jv *v);
jv *jget_key(const jv *o, const char *key);

/* linguistic.c */
char *lemma_word(const char *w, size_t n); /* lowercase lemma of one word, caller frees */
#endif
