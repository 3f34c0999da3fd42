/* Helpers shared by the JNI functions of libnative (the app's own native library). */
#include "native.h"
#include <stdlib.h>
#include <string.h>
#include <stdio.h>

int lower(int c) { return c >= 'A' && c <= 'Z' ? c + 32 : c; }

void bput(buf *b, const char *s, size_t n) {
    if (b->n + n + 1 > b->cap) {
        b->cap = (b->n + n + 1) * 2 + 64;
        b->p = realloc(b->p, b->cap);
    }
    memcpy(b->p + b->n, s, n);
    b->n += n;
    b->p[b->n] = 0;
}
void bputs(buf *b, const char *s) { bput(b, s, strlen(s)); }
void bputc(buf *b, char c) { bput(b, &c, 1); }

void bjstr(buf *b, const char *s, size_t n) {
    bputc(b, '"');
    for (size_t i = 0; i < n; i++) {
        unsigned char c = s[i];
        if (c == '"' || c == '\\') { bputc(b, '\\'); bputc(b, c); }
        else if (c == '\n') bputs(b, "\\n");
        else if (c == '\r') bputs(b, "\\r");
        else if (c == '\t') bputs(b, "\\t");
        else if (c < 0x20) { char t[8]; snprintf(t, sizeof t, "\\u%04x", c); bputs(b, t); }
        else bputc(b, c);
    }
    bputc(b, '"');
}

char *jget(JNIEnv *e, jstring s, size_t *len) {
    char *r;
    size_t n = 0;
    if (s == NULL) { r = calloc(1, 1); if (len) *len = 0; return r; }
    jclass cls = (*e)->FindClass(e, "java/lang/String");
    jmethodID m = (*e)->GetMethodID(e, cls, "getBytes", "(Ljava/lang/String;)[B");
    jstring cs = (*e)->NewStringUTF(e, "UTF-8");
    jbyteArray a = (jbyteArray)(*e)->CallObjectMethod(e, s, m, cs);
    if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionClear(e); a = NULL; }
    if (a) n = (*e)->GetArrayLength(e, a);
    r = malloc(n + 1);
    if (a) (*e)->GetByteArrayRegion(e, a, 0, n, (jbyte *)r);
    r[n] = 0;
    (*e)->DeleteLocalRef(e, a); (*e)->DeleteLocalRef(e, cs); (*e)->DeleteLocalRef(e, cls);
    if (len) *len = n;
    return r;
}

jstring jmk(JNIEnv *e, const char *p, size_t n) {
    jclass cls = (*e)->FindClass(e, "java/lang/String");
    jmethodID m = (*e)->GetMethodID(e, cls, "<init>", "([BLjava/lang/String;)V");
    jbyteArray a = (*e)->NewByteArray(e, n);
    (*e)->SetByteArrayRegion(e, a, 0, n, (const jbyte *)p);
    jstring cs = (*e)->NewStringUTF(e, "UTF-8");
    jstring r = (jstring)(*e)->NewObject(e, cls, m, a, cs);
    if ((*e)->ExceptionCheck(e)) r = NULL; /* left pending for the caller */
    (*e)->DeleteLocalRef(e, a); (*e)->DeleteLocalRef(e, cs); (*e)->DeleteLocalRef(e, cls);
    return r;
}

jstring jbuf(JNIEnv *e, buf *b) {
    jstring r = jmk(e, b->p ? b->p : "", b->n);
    free(b->p);
    return r;
}

/* ---- JSON ---- */
static const char *ws(const char *p) { while (*p == ' ' || *p == '\t' || *p == '\n' || *p == '\r') p++; return p; }

static void utf8(buf *b, unsigned long c) {
    char t[4];
    if (c < 0x80) { t[0] = c; bput(b, t, 1); }
    else if (c < 0x800) { t[0] = 0xC0 | c >> 6; t[1] = 0x80 | (c & 63); bput(b, t, 2); }
    else if (c < 0x10000) { t[0] = 0xE0 | c >> 12; t[1] = 0x80 | (c >> 6 & 63); t[2] = 0x80 | (c & 63); bput(b, t, 3); }
    else { t[0] = 0xF0 | c >> 18; t[1] = 0x80 | (c >> 12 & 63); t[2] = 0x80 | (c >> 6 & 63); t[3] = 0x80 | (c & 63); bput(b, t, 4); }
}

static int hex4(const char *p, unsigned long *c) {
    *c = 0;
    for (int i = 0; i < 4; i++) {
        int h = p[i];
        if (h >= '0' && h <= '9') h -= '0';
        else if ((h | 32) >= 'a' && (h | 32) <= 'f') h = (h | 32) - 'a' + 10;
        else return 0;
        *c = *c * 16 + h;
    }
    return 1;
}

static const char *pstr(const char *p, jv *v) {
    buf b = {0};
    bput(&b, "", 0);
    for (p++; *p != '"'; p++) {
        if (!*p) { free(b.p); return NULL; }
        if (*p != '\\') { bputc(&b, *p); continue; }
        p++;
        switch (*p) {
        case 'n': bputc(&b, '\n'); break;
        case 't': bputc(&b, '\t'); break;
        case 'r': bputc(&b, '\r'); break;
        case 'b': bputc(&b, '\b'); break;
        case 'f': bputc(&b, '\f'); break;
        case 'u': {
            unsigned long c, d;
            if (!hex4(p + 1, &c)) { free(b.p); return NULL; }
            p += 4;
            if (c >= 0xD800 && c < 0xDC00 && p[1] == '\\' && p[2] == 'u' && hex4(p + 3, &d) && d >= 0xDC00 && d < 0xE000) {
                c = 0x10000 + ((c - 0xD800) << 10) + (d - 0xDC00);
                p += 6;
            }
            utf8(&b, c);
            break;
        }
        case 0: free(b.p); return NULL;
        default: bputc(&b, *p);
        }
    }
    v->t = 's'; v->s = b.p; v->n = b.n;
    return p + 1;
}

static const char *pval(const char *p, jv *v, int depth) {
    memset(v, 0, sizeof *v);
    p = ws(p);
    if (depth > 200) return NULL;
    if (*p == '"') return pstr(p, v);
    if (*p == '[' || *p == '{') {
        char close = *p == '[' ? ']' : '}';
        v->t = *p == '[' ? 'a' : 'o';
        p = ws(p + 1);
        if (*p == close) return p + 1;
        for (;;) {
            v->v = realloc(v->v, (v->cnt + 1) * sizeof(jv));
            if (v->t == 'o') {
                jv key;
                v->k = realloc(v->k, (v->cnt + 1) * sizeof(char *));
                p = ws(p);
                if (*p != '"' || !(p = pstr(p, &key))) return NULL;
                v->k[v->cnt] = key.s;
                memset(&v->v[v->cnt], 0, sizeof(jv));
                p = ws(p);
                if (*p++ != ':') { v->cnt++; return NULL; }
            }
            p = pval(p, &v->v[v->cnt], depth + 1);
            v->cnt++;
            if (!p) return NULL;
            p = ws(p);
            if (*p == ',') { p++; continue; }
            if (*p == close) return p + 1;
            return NULL;
        }
    }
    const char *s = p;
    while (*p && strchr("+-.0123456789eEtruefalsn", *p)) p++;
    if (p == s) return NULL;
    v->t = *s == 'n' ? 'n' : (*s == 't' || *s == 'f') ? 'b' : 'd';
    v->n = p - s;
    v->s = malloc(v->n + 1);
    memcpy(v->s, s, v->n);
    v->s[v->n] = 0;
    return p;
}

int jparse(const char *p, jv *out) {
    p = pval(p, out, 0);
    if (!p || *ws(p)) { jfree(out); return 0; }
    return 1;
}

void jfree(jv *v) {
    for (size_t i = 0; i < v->cnt; i++) {
        jfree(&v->v[i]);
        if (v->k) free(v->k[i]);
    }
    free(v->v); free(v->k); free(v->s);
    memset(v, 0, sizeof *v);
}

void jwrite(buf *b, const jv *v) {
    if (v->t == 's') { bjstr(b, v->s, v->n); return; }
    if (v->t != 'a' && v->t != 'o') { bput(b, v->s ? v->s : "null", v->s ? v->n : 4); return; }
    bputc(b, v->t == 'a' ? '[' : '{');
    for (size_t i = 0; i < v->cnt; i++) {
        if (i) bputc(b, ',');
        if (v->t == 'o') { bjstr(b, v->k[i], strlen(v->k[i])); bputc(b, ':'); }
        jwrite(b, &v->v[i]);
    }
    bputc(b, v->t == 'a' ? ']' : '}');
}

jv *jget_key(const jv *o, const char *key) {
    if (!o || o->t != 'o') return NULL;
    for (size_t i = 0; i < o->cnt; i++)
        if (!strcmp(o->k[i], key)) return &o->v[i];
    return NULL;
}

/* GoogleTranslateService.responseToTransition: joins the [0][i][0] segments of translate_a/single. */
JNIEXPORT jstring FN(GoogleTranslateService, responseToTransition)(JNIEnv *e, jobject self, jstring body) {
    char *s = jget(e, body, NULL);
    buf b = {0};
    jv root;
    bput(&b, "", 0);
    if (jparse(s, &root)) {
        if (root.t == 'a' && root.cnt && root.v[0].t == 'a')
            for (size_t i = 0; i < root.v[0].cnt; i++) {
                jv *seg = &root.v[0].v[i];
                if (seg->t == 'a' && seg->cnt && seg->v[0].t == 's') bput(&b, seg->v[0].s, seg->v[0].n);
            }
        jfree(&root);
    }
    free(s);
    return jbuf(e, &b);
}
