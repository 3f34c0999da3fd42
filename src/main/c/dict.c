/* DictionaryService: autocomplete from a built-in English word list, and look-ups in .edat files.
 *
 * The .edat format (plain enough to write with printf):
 *   "EDAT1", an optional comment to the end of the first line, then records, each
 *   "<T> <key length> <data length>\n<key><data>\n" (lengths in bytes, decimal).
 *   T is H for a headword (key = the headword, data = its entry as UTF-8 HTML) or B for a binary
 *   item (key = the item name used in eimage://localhost/<uuid>/<key> or eau://..., data = raw bytes).
 *   In entry HTML, "@UUID@" stands for the dictionary's uuid (the file's name without ".edat").
 *   Keys match case-insensitively (ASCII); looked-up keys are percent-decoded first.
 */
#include "native.h"
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char *WORDS =
    " able about above accept across act action add address admit adult afraid after afternoon again against age"
    " ago agree air airport all allow almost alone along already also always among amount and angry animal"
    " another answer any anyone anything apartment appear apple april area arm army around arrive art article"
    " ask attack august aunt autumn available avoid away baby back bad bag ball bank base basket bath be beach"
    " bear beautiful because become bed beef before begin behind believe bell below best better between bicycle"
    " big bill bird birthday black blood blue board boat body book born borrow both bottle bottom box boy brain"
    " bread break breakfast bridge bright bring brother brown build building bus business busy but butter buy"
    " cake call camera can car card care careful carry case cat catch cause center chair chance change cheap"
    " check cheese chicken child children choose church city class clean clear climb clock close clothes cloud"
    " coffee cold college color come common company compare complete computer condition cook cool corner correct"
    " cost could country course cousin cover cow crowd cry culture cup customer cut dance danger dark daughter"
    " day dead dear death december decide deep degree describe design desk detail develop dictionary die"
    " difference different difficult dinner direction dirty discover dish do doctor dog door double down draw"
    " dream dress drink drive drop dry during each ear early earth easy eat economy education egg eight either"
    " electric else empty end energy engine english enjoy enough enter environment evening event ever every"
    " everyone exactly example excellent except exercise expect expensive experience explain eye face fact"
    " factory fail fall family famous far farm fast father favorite fear february feel few field fight fill"
    " film final find fine finger finish fire first fish five floor flower fly follow food foot for foreign"
    " forest forget fork four free fresh friday friend from front fruit full fun funny future game garden gas"
    " get gift girl give glad glass go goal gold good government great green ground group grow guess guest"
    " guitar hair half hand happen happy hard hat hate have he head health hear heart heavy hello help her"
    " here high hill history hit hold holiday home hope horse hospital hot hotel hour house how however hungry"
    " husband ice idea if important improve in include information inside interest interesting island it"
    " january job join journey july june just keep key kill kind king kitchen knife know lake land language"
    " large last late laugh law lazy lead learn leave left leg less lesson letter library lie life light like"
    " line lion listen little live local long look lose loud love low lucky lunch machine make man many map"
    " march market marry match matter may meal mean meat medicine meet member memory message method middle"
    " milk mind minute miss mistake modern moment monday money month moon more morning most mother mountain"
    " mouth move movie much music must name nation natural near need neighbor never new news newspaper next"
    " nice night nine noise north nose note nothing notice november now number nurse ocean october offer"
    " office often oil old once one only open opinion orange order other outside own page pain paint paper"
    " parent park part party pass past pay peace pen people perfect person phone photo piano picture piece pig"
    " place plan plane plant play please pocket point police poor popular possible post potato power practice"
    " prepare present pretty price problem produce program promise protect proud public pull push put question"
    " quick quiet rain read ready real reason receive red remember repeat report rest restaurant result return"
    " rice rich ride right river road rock room rule run sad safe salt same saturday save say school science"
    " sea season seat second see sell send september serious service seven shape share she ship shirt shoe shop"
    " short should shout show shower sick side sign simple sing sister sit six skill skin sky sleep slow small"
    " smell smile snow so soft soldier some son song soon sorry sound soup south speak special spend sport"
    " spring square stand star start station stay step still stone stop store story street strong student study"
    " subject success sugar summer sun sunday supper support sure surprise sweet swim table take talk tall taste"
    " taxi tea teach teacher team tell ten test thank that the theater then there they thing think thirsty this"
    " thousand three through thursday ticket time tired today together tomorrow tonight tooth top total touch"
    " tourist town toy traffic train travel tree trip true try tuesday turn two type umbrella uncle under"
    " understand university until use useful usual vacation vegetable very village visit voice wait wake walk"
    " wall want war warm wash watch water way weak wear weather wednesday week weekend welcome well west wet"
    " what when where which white who why wife win window winter wish with without woman wonderful word work"
    " world worry write wrong year yellow yes yesterday young ";


static int prefix_ci(const char *s, size_t n, const char *k, size_t kn) {
    if (kn > n) return 0;
    for (size_t i = 0; i < kn; i++) if (lower(s[i]) != lower(k[i])) return 0;
    return 1;
}

/* Trimmed, percent-decoded copy of a key. */
static char *clean_key(const char *s, size_t *n) {
    char *k = malloc(strlen(s) + 1);
    size_t m = 0;
    while (*s == ' ') s++;
    for (; *s; s++) {
        unsigned h;
        if (*s == '%' && s[1] && s[2] && sscanf(s + 1, "%2x", &h) == 1) { k[m++] = h; s += 2; }
        else k[m++] = *s;
    }
    while (m && k[m - 1] == ' ') m--;
    k[m] = 0;
    *n = m;
    return k;
}

JNIEXPORT jstring FN(DictionaryService, autocomplete)(JNIEnv *e, jobject self, jstring data) {
    size_t kn, c = 0;
    char *raw = jget(e, data, NULL), *k = clean_key(raw, &kn);
    buf b = {0};
    bputc(&b, '[');
    for (const char *p = WORDS + 1; kn && *p && c < 20; p += strcspn(p, " ") + 1) {
        size_t n = strcspn(p, " ");
        if (prefix_ci(p, n, k, kn)) { if (c++) bputc(&b, ','); bjstr(&b, p, n); }
    }
    bputc(&b, ']');
    free(raw); free(k);
    return jbuf(e, &b);
}

/* Record reader: fills type, key and data length; the caller reads or skips the data. */
static FILE *edat_open(const char *path) {
    FILE *f = fopen(path, "rb");
    int c = 0;
    char m[6] = {0};
    if (f && (fread(m, 1, 6, f) != 6 || strncmp(m, "EDAT1", 5) || (m[5] != '\n' && m[5] != ' '))) { fclose(f); f = NULL; }
    while (f && m[5] == ' ' && (c = fgetc(f)) != '\n' && c != EOF) {}
    return f;
}
static int edat_next(FILE *f, char *type, char **key, size_t *kn, size_t *dn) {
    char line[80];
    unsigned long a, b;
    if (!fgets(line, sizeof line, f) || sscanf(line, "%c %lu %lu", type, &a, &b) != 3) return 0;
    *key = malloc(a + 1);
    if (fread(*key, 1, a, f) != a) { free(*key); return 0; }
    (*key)[a] = 0;
    *kn = a; *dn = b;
    return 1;
}
static void edat_skip(FILE *f, size_t dn) { fseek(f, dn, SEEK_CUR); fgetc(f); }

/* Data of the record of this type and key, or NULL. */
static char *edat_find(const char *path, char type, const char *k, size_t kn, size_t *dn) {
    FILE *f = edat_open(path);
    char t, *key, *data = NULL;
    size_t n;
    while (f && !data && edat_next(f, &t, &key, &n, dn)) {
        int hit = t == type && n == kn && prefix_ci(key, n, k, kn);
        free(key);
        if (!hit) { edat_skip(f, *dn); continue; }
        data = malloc(*dn + 1);
        if (fread(data, 1, *dn, f) != *dn) { free(data); data = NULL; break; }
        data[*dn] = 0;
    }
    if (f) fclose(f);
    return data;
}

JNIEXPORT jstring FN(DictionaryService, dictAutocomplete)(JNIEnv *e, jobject self, jstring path, jstring key) {
    size_t kn, n, dn, c = 0;
    char *p = jget(e, path, NULL), *raw = jget(e, key, NULL), *k = clean_key(raw, &kn), t, *hw;
    FILE *f = kn ? edat_open(p) : NULL;
    buf b = {0};
    bputc(&b, '[');
    while (f && c < 20 && edat_next(f, &t, &hw, &n, &dn)) {
        if (t == 'H' && prefix_ci(hw, n, k, kn)) { if (c++) bputc(&b, ','); bjstr(&b, hw, n); }
        edat_skip(f, dn);
        free(hw);
    }
    bputc(&b, ']');
    if (f) fclose(f);
    free(p); free(raw); free(k);
    return jbuf(e, &b);
}

JNIEXPORT jstring FN(DictionaryService, dictLookUp)(JNIEnv *e, jobject self, jstring path, jstring key) {
    size_t kn, dn;
    char *p = jget(e, path, NULL), *raw = jget(e, key, NULL), *k = clean_key(raw, &kn);
    char *html = edat_find(p, 'H', k, kn, &dn);
    if (!html) {
        char *l = lemma_word(k, kn);
        html = edat_find(p, 'H', l, strlen(l), &dn);
        free(l);
    }
    jstring r = NULL;
    if (html) {
        const char *base = strrchr(p, '/') ? strrchr(p, '/') + 1 : p, *q = html, *u;
        size_t bn = strlen(base) > 5 && !strcmp(base + strlen(base) - 5, ".edat") ? strlen(base) - 5 : strlen(base);
        buf b = {0};
        bput(&b, "", 0);
        for (; (u = strstr(q, "@UUID@")); q = u + 6) { bput(&b, q, u - q); bput(&b, base, bn); }
        bputs(&b, q);
        r = jbuf(e, &b);
    }
    free(html); free(p); free(raw); free(k);
    return r;
}

JNIEXPORT jbyteArray FN(DictionaryService, dictBinaryData)(JNIEnv *e, jobject self, jstring path, jstring key) {
    size_t kn, dn;
    char *p = jget(e, path, NULL), *raw = jget(e, key, NULL), *k = clean_key(raw, &kn);
    char *data = edat_find(p, 'B', k, kn, &dn);
    jbyteArray r = NULL;
    if (data) {
        r = (*e)->NewByteArray(e, dn);
        (*e)->SetByteArrayRegion(e, r, 0, dn, (const jbyte *)data);
    }
    free(data); free(p); free(raw); free(k);
    return r;
}
