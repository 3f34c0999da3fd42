/* AdBlockService: a small ad-block engine with built-in rules (host suffixes, host prefixes, path
   patterns), aware of third-party requests and of the request type. */
#include "native.h"
#include <stdlib.h>
#include <string.h>
#include <stdint.h>

enum { HOST, PREFIX, PATH };
enum { T3 = 1, NOSCRIPT = 2 }; /* T3: only third-party; NOSCRIPT: not for scripts */
typedef struct { const char *pat; char kind, opt; } rule;

static const rule RULES[] = {
    {"doubleclick.net", HOST, 0}, {"googlesyndication.com", HOST, 0}, {"googleadservices.com", HOST, 0},
    {"googletagservices.com", HOST, 0}, {"adservice.google.com", HOST, 0}, {"google-analytics.com", HOST, T3},
    {"adnxs.com", HOST, 0}, {"adsrvr.org", HOST, 0}, {"advertising.com", HOST, 0},
    {"amazon-adsystem.com", HOST, 0}, {"taboola.com", HOST, T3}, {"outbrain.com", HOST, T3},
    {"criteo.com", HOST, 0}, {"criteo.net", HOST, 0}, {"pubmatic.com", HOST, 0},
    {"rubiconproject.com", HOST, 0}, {"openx.net", HOST, 0}, {"moatads.com", HOST, 0},
    {"scorecardresearch.com", HOST, 0}, {"zedo.com", HOST, 0}, {"popads.net", HOST, 0},
    {"popcash.net", HOST, 0}, {"propellerads.com", HOST, 0}, {"adform.net", HOST, 0},
    {"smartadserver.com", HOST, 0}, {"revcontent.com", HOST, 0}, {"mgid.com", HOST, T3},
    {"admicro.vn", HOST, T3}, {"eclick.vn", HOST, 0}, {"yomedia.vn", HOST, 0},
    {"ads.", PREFIX, T3}, {"ad.", PREFIX, T3}, {"adserver.", PREFIX, 0}, {"adservice.", PREFIX, 0},
    {"adserv.", PREFIX, 0}, {"pagead.", PREFIX, 0}, {"pagead2.", PREFIX, 0}, {"banners.", PREFIX, T3},
    {"/ads/", PATH, 0}, {"/adserver", PATH, 0}, {"/adsense/", PATH, 0}, {"/pagead/", PATH, 0},
    {"/adsbygoogle", PATH, 0}, {"/adframe", PATH, 0}, {"/advert", PATH, 0}, {"/ad_banner", PATH, 0},
    {"/popunder", PATH, 0}, {"/prebid", PATH, 0}, {"/banners/", PATH, NOSCRIPT}, {"/sponsor", PATH, T3},
};

/* Lowercase host of url into h (empty if none); returns the start of the path. */
static const char *host_of(const char *u, char *h, size_t cap) {
    const char *p = strstr(u, "://"), *s;
    size_t n = 0;
    h[0] = 0;
    if (!p) return u;
    p += 3;
    s = p;
    while (*p && !strchr("/?#", *p)) p++;
    for (const char *q = s; q < p; q++) if (*q == '@') s = q + 1;
    for (; s < p && *s != ':' && n + 1 < cap; s++) h[n++] = lower(*s);
    h[n] = 0;
    return p;
}

/* The registrable domain: the last two labels, or three for second levels like co.uk / com.vn. */
static const char *regdom(const char *h) {
    static const char *sld[] = {"co", "com", "net", "org", "gov", "edu", "ac", "or", "ne", "go", "info", "biz"};
    const char *l1 = strrchr(h, '.'), *l2 = NULL, *l3 = NULL;
    if (!l1 || strspn(h, "0123456789.") == strlen(h)) return h;
    for (const char *p = h; p < l1; p++) if (*p == '.') { l3 = l2; l2 = p; }
    if (!l2) return h;
    if (strlen(l1 + 1) == 2)
        for (size_t i = 0; i < sizeof sld / sizeof *sld; i++)
            if ((size_t)(l1 - l2 - 1) == strlen(sld[i]) && !strncmp(l2 + 1, sld[i], l1 - l2 - 1))
                return l3 ? l3 + 1 : h;
    return l2 + 1;
}

static int suffix(const char *h, const char *d) {
    size_t a = strlen(h), b = strlen(d);
    return a == b ? !strcmp(h, d) : a > b && h[a - b - 1] == '.' && !strcmp(h + a - b, d);
}

/* The rules are built in, so the engine handle is just the rule table. */
JNIEXPORT jlong FN(AdBlockService, newEngine)(JNIEnv *e, jobject self, jobject callback) {
    return (jlong)(intptr_t)RULES;
}

static int adblock_match(const char *url, const char *src, const char *type) {
    char h[256], sh[256], path[512];
    const char *p = host_of(url, h, sizeof h);
    size_t n = 0;
    host_of(src, sh, sizeof sh);
    if (!h[0]) return 0;
    int third = !sh[0] || strcmp(regdom(h), regdom(sh)) != 0;
    int doc = !strcmp(type, "document");
    if ((doc && !third) || !strcmp(type, "font")) return 0;
    for (; *p && n + 1 < sizeof path; p++) path[n++] = lower(*p);
    path[n] = 0;
    for (size_t i = 0; i < sizeof RULES / sizeof *RULES; i++) {
        const rule *r = &RULES[i];
        if ((r->opt & T3) && !third) continue;
        if ((r->opt & NOSCRIPT) && !strcmp(type, "script")) continue;
        if (r->kind == HOST ? suffix(h, r->pat)
            : r->kind == PREFIX ? !strncmp(h, r->pat, strlen(r->pat))
            : strstr(path, r->pat) != NULL)
            return 1;
    }
    return 0;
}

JNIEXPORT jboolean FN(AdBlockService, isAdsUrl)(JNIEnv *e, jobject self, jlong ptr, jstring url, jstring src, jstring type) {
    if (!ptr) return JNI_FALSE;
    char *u = jget(e, url, NULL), *s = jget(e, src, NULL), *t = jget(e, type, NULL);
    int r = adblock_match(u, s, t);
    free(u); free(s); free(t);
    return r ? JNI_TRUE : JNI_FALSE;
}
