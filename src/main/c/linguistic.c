/* LinguisticService: word diff with a score, an English lemmatizer (inflection rules plus a small
   irregular table), the sentence around a marked phrase, and search-result highlighting. */
#include "native.h"
#include <stdlib.h>
#include <string.h>

#define MARK "<e1412>"
#define UNMARK "</e1412>"

static const char *IRR = " am:be are:be is:be was:be were:be been:be being:be has:have had:have does:do did:do done:do"
    " goes:go went:go gone:go took:take taken:take saw:see seen:see ate:eat eaten:eat came:come got:get gotten:get"
    " gave:give given:give made:make said:say knew:know known:know thought:think told:tell found:find left:leave"
    " felt:feel kept:keep began:begin begun:begin brought:bring bought:buy ran:run wrote:write written:write"
    " spoke:speak spoken:speak broke:break broken:break chose:choose chosen:choose drove:drive driven:drive"
    " flew:fly flown:fly grew:grow grown:grow threw:throw thrown:throw sang:sing sung:sing swam:swim swum:swim"
    " sat:sit stood:stand understood:understand heard:hear held:hold met:meet paid:pay sent:send spent:spend"
    " built:build lost:lose taught:teach caught:catch fought:fight sought:seek slept:sleep won:win wore:wear"
    " worn:wear led:lead fell:fall fallen:fall forgot:forget forgotten:forget became:become drew:draw drawn:draw"
    " drank:drink drunk:drink hid:hide hidden:hide rode:ride ridden:ride rose:rise risen:rise shook:shake"
    " shaken:shake stole:steal stolen:steal woke:wake woken:wake bit:bite bitten:bite fed:feed fled:flee"
    " lent:lend meant:mean sold:sell shot:shoot struck:strike dug:dig hung:hang lain:lie lying:lie dying:die"
    " tying:tie created:create creating:create invited:invite inviting:invite better:good best:good worse:bad"
    " worst:bad children:child men:man women:woman feet:foot teeth:tooth mice:mouse geese:goose oxen:ox"
    " wives:wife knives:knife wolves:wolf halves:half shelves:shelf thieves:thief loaves:loaf movies:movie"
    " cookies:cookie heroes:hero potatoes:potato tomatoes:tomato echoes:echo analyses:analysis crises:crisis"
    " cities:city ignored:ignore ignoring:ignore explored:explore exploring:explore ";
static const char *KEEP = " news this his its us bus gas yes always perhaps series species physics mathematics"
    " economics politics thus less unless nothing something anything everything morning evening during ceiling"
    " hundred indeed proceed succeed exceed speed breed bleed greed weed seed feed need bed red shed sled"
    " soldier cashier frontier barrier carrier courier premier glacier honest interest forest ";
static const char *ADJ = " big small fast slow tall short long old young new high low large nice late great"
    " strong cheap hard soft warm cold hot deep wide near quick rich poor clean close kind loud quiet safe"
    " simple smart thin thick dark light bright sweet few fine wise brave calm cool fresh full clear strange"
    " weak sad mad fat wet dry busy happy easy early heavy funny pretty lucky angry hungry ugly lazy tiny"
    " fair true rare pure wild bold broad sharp tight loose plain proud gentle noble ";

static int inlist(const char *list, const char *w, size_t n) {
    for (const char *p = list; (p = strstr(p, w)); p++)
        if (p[-1] == ' ' && (p[n] == ' ' || p[n] == ':')) return 1;
    return 0;
}
static int isv(const char *w, int i) {
    return strchr("aeiou", w[i]) ? 1 : w[i] == 'y' ? i > 0 && !isv(w, i - 1) : 0;
}
static int hasv(const char *w, int n) { for (int i = 0; i < n; i++) if (isv(w, i)) return 1; return 0; }
static int measure(const char *w, int n) {
    int m = 0, i = 0;
    while (i < n && !isv(w, i)) i++;
    while (i < n) {
        while (i < n && isv(w, i)) i++;
        if (i >= n) break;
        m++;
        while (i < n && !isv(w, i)) i++;
    }
    return m;
}
static int ends(const char *w, int n, const char *s) { int k = strlen(s); return n >= k && !strncmp(w + n - k, s, k); }
/* consonant at index i */
static int cons(const char *w, int n, int i) { return i >= 0 && i < n && !isv(w, i); }

/* Restores a stem left after taking off -ed, -ing, -er or -est: undoubles, or puts back a final e. */
static int restore(char *w, int n) {
    char c = w[n - 1];
    if (n >= 2 && c == w[n - 2] && cons(w, n, n - 1) && !(n == 3 && !strncmp(w, "add", 3)) && !(n == 3 && !strncmp(w, "err", 3))) {
        if (!strchr("lsfz", c) || (c == 'l' && measure(w, n - 1) >= 2)) n--;
        return n;
    }
    if (n >= 3 && cons(w, n, n - 3) && isv(w, n - 2) && cons(w, n, n - 1) && !strchr("wxy", c) && measure(w, n) == 1)
        goto add_e;
    if (c == 'v' || c == 'c' || (c == 'z' && w[n - 2] != 'z') || (c == 's' && w[n - 2] != 's' && !ends(w, n, "cus")))
        goto add_e;
    if (c == 'g' && (ends(w, n, "dg") || ends(w, n, "rg") || ends(w, n, "ang") || (isv(w, n - 2) && w[n - 2] != 'n')))
        goto add_e;
    if (c == 'l' && cons(w, n, n - 2) && !strchr("lrw", w[n - 2]))
        goto add_e;
    if (n >= 3 && cons(w, n, n - 3) && (ends(w, n, "at") || ends(w, n, "ur") || ends(w, n, "ar") || ends(w, n, "ir") ||
        ends(w, n, "id") || ends(w, n, "ud") || ends(w, n, "od") || ends(w, n, "ut") || ends(w, n, "ot") ||
        ends(w, n, "in") || ends(w, n, "um") || ends(w, n, "om") || ends(w, n, "let")))
        goto add_e;
    if (ends(w, n, "uir")) goto add_e;
    return n;
add_e:
    w[n++] = 'e';
    return n;
}

/* Lemma of one lowercase ASCII word (w has room for 2 more bytes); returns the new length. */
static int lemma(char *w, int n) {
    char key[64];
    const char *p;
    if (n > 2 && w[n - 2] == '\'' && w[n - 1] == 's') n -= 2;
    else if (n > 4 && !strncmp(w + n - 4, "\xe2\x80\x99s", 4)) n -= 4;
    if (n == 0 || n > 50) return n;
    memcpy(key, w, n); key[n] = 0;
    if (inlist(IRR, key, n)) {
        for (p = IRR; (p = strstr(p, key)); p++) if (p[-1] == ' ' && p[n] == ':') break;
        p += n + 1;
        n = strcspn(p, " ");
        memcpy(w, p, n);
        return n;
    }
    for (int i = 0; i < n; i++) if ((unsigned char)w[i] >= 0x80 || !((w[i] >= 'a' && w[i] <= 'z') || w[i] == '-')) return n;
    if (n <= 3 || inlist(KEEP, key, n)) return n;
    if (ends(w, n, "ies") || ends(w, n, "ied")) {
        if (n == 4) return n - 1;
        w[n - 3] = 'y';
        return n - 2;
    }
    if (ends(w, n, "sses") || ends(w, n, "shes") || ends(w, n, "ches") || ends(w, n, "xes") || ends(w, n, "zzes")) return n - 2;
    if (w[n - 1] == 's') return ends(w, n, "ss") || ends(w, n, "us") || ends(w, n, "is") ? n : n - 1;
    if (ends(w, n, "eed")) return n - 1;
    if (ends(w, n, "ed") && hasv(w, n - 2)) return restore(w, n - 2);
    if (ends(w, n, "ing") && n > 4 && hasv(w, n - 3)) return restore(w, n - 3);
    if ((ends(w, n, "ier") || ends(w, n, "iest")) && n >= 5) {
        int k = n - (w[n - 1] == 'r' ? 3 : 4);
        w[k] = 'y';
        return k + 1;
    }
    if (ends(w, n, "er") || ends(w, n, "est")) {
        int k = n - (w[n - 1] == 'r' ? 2 : 3);
        char t[64];
        memcpy(t, w, k);
        int r = restore(t, k);
        if (inlist(ADJ, (t[r] = 0, t), r)) { memcpy(w, t, r); return r; }
        memcpy(t, w, k); t[k] = 0;
        if (inlist(ADJ, t, k)) return k;
    }
    return n;
}

char *lemma_word(const char *s, size_t n) {
    char *w = malloc(n + 3);
    for (size_t i = 0; i < n; i++) w[i] = lower(s[i]);
    n = lemma(w, n);
    w[n] = 0;
    return w;
}

static int alnum(unsigned char c) { return (c >= '0' && c <= '9') || (lower(c) >= 'a' && lower(c) <= 'z') || c >= 0x80; }

/* Lemma of a phrase: each word; acronyms and "I" keep their case. */
static void lemma_phrase(buf *b, const char *s, size_t n) {
    while (n && !alnum(*s)) s++, n--;
    while (n && !alnum(s[n - 1])) n--;
    for (size_t i = 0; i < n;) {
        size_t j = i, up = 0;
        while (j < n && s[j] != ' ' && s[j] != '\t' && s[j] != '\n') { if (s[j] >= 'A' && s[j] <= 'Z') up++; j++; }
        if (j > i) {
            if (b->n) bputc(b, ' ');
            if (up == j - i) bput(b, s + i, j - i);
            else { char *w = lemma_word(s + i, j - i); bputs(b, w); free(w); }
        }
        i = j + 1;
    }
    bput(b, "", 0);
}

/* Is there a sentence end at p[i]? */
static int boundary(const char *p, size_t n, size_t i) {
    static const char *ABBR = " mr mrs ms dr st jr sr prof vs etc inc ltd no co mt ";
    char c = p[i];
    if (c == '\n') return 1;
    if (c != '.' && c != '!' && c != '?') return 0;
    size_t j = i + 1;
    while (j < n && strchr("\"')]", p[j])) j++;
    if (j + 2 < n && (unsigned char)p[j] == 0xe2 && (unsigned char)p[j + 1] == 0x80 && ((unsigned char)p[j + 2] == 0x99 || (unsigned char)p[j + 2] == 0x9d)) j += 3;
    if (j < n && p[j] != ' ' && p[j] != '\t' && p[j] != '\n' && p[j] != '\r') return 0;
    if (c != '.') return 1;
    while (j < n && (p[j] == ' ' || p[j] == '\t')) j++;
    if (j < n && p[j] >= 'a' && p[j] <= 'z') return 0;
    size_t k = i;
    while (k > 0 && ((lower(p[k - 1]) >= 'a' && lower(p[k - 1]) <= 'z'))) k--;
    if (i - k == 1) return 0;
    if (i - k > 0 && i - k < 5) {
        char t[8] = " ";
        for (size_t q = k; q < i; q++) t[q - k + 1] = lower(p[q]);
        t[i - k + 1] = ' '; t[i - k + 2] = 0;
        if (strstr(ABBR, t)) return 0;
    }
    return 1;
}

static int wordchar(const char *p, size_t n, size_t i) { return i < n && alnum(p[i]); }

/* The sentence of paragraph p that holds the marked phrase (or the first occurrence of phrase,
   which gets marked); the mark stays in it. Empty if neither is found. */
static void sentence(buf *out, const char *p, size_t n, const char *ph, size_t pn) {
    buf tmp = {0};
    const char *m = strstr(p, MARK);
    bput(out, "", 0);
    while (pn && (*ph == ' ' || *ph == '\n')) ph++, pn--;
    while (pn && (ph[pn - 1] == ' ' || ph[pn - 1] == '\n')) pn--;
    if (!m) {
        size_t i;
        if (!pn || pn > n) return;
        for (i = 0; i + pn <= n; i++) {
            size_t k = 0;
            while (k < pn && lower(p[i + k]) == lower(ph[k])) k++;
            if (k == pn && !(i && wordchar(p, n, i - 1) && alnum(ph[0])) && !(wordchar(p, n, i + pn) && alnum(ph[pn - 1]))) break;
        }
        if (i + pn > n) return;
        bput(&tmp, p, i); bputs(&tmp, MARK); bput(&tmp, p + i, pn); bputs(&tmp, UNMARK); bput(&tmp, p + i + pn, n - i - pn);
        p = tmp.p; n = tmp.n;
        m = p + i;
    }
    const char *me = strstr(m, UNMARK);
    size_t s = m - p, e = me ? (size_t)(me - p) + strlen(UNMARK) : s + strlen(MARK);
    while (s > 0 && !boundary(p, n, s - 1)) s--;
    while (e < n && !boundary(p, n, e)) e++;
    if (e < n && p[e] != '\n') {
        e++;
        while (e < n && (strchr("\"')]", p[e]) || (unsigned char)p[e] >= 0x80)) e++;
    }
    while (s < e && strchr(" \t\r\n", p[s])) s++;
    while (e > s && strchr(" \t\r\n", p[e - 1])) e--;
    bput(out, p + s, e - s);
    free(tmp.p);
}

JNIEXPORT jstring FN(LinguisticService, sentenceContainPhrase)(JNIEnv *e, jobject self, jstring phrase, jstring paragraph) {
    size_t pn, n;
    char *ph = jget(e, phrase, &pn), *p = jget(e, paragraph, &n);
    buf b = {0};
    sentence(&b, p, n, ph, pn);
    free(ph); free(p);
    return jbuf(e, &b);
}

JNIEXPORT jstring FN(LinguisticService, lemmatizeNative)(JNIEnv *e, jobject self, jstring phrase, jstring paragraph) {
    size_t pn, n;
    char *ph = jget(e, phrase, &pn), *p = jget(e, paragraph, &n);
    buf s = {0}, l = {0}, b = {0};
    sentence(&s, p, n, ph, pn);
    const char *m = strstr(p, MARK), *me = m ? strstr(m, UNMARK) : NULL;
    int blank = 1;
    for (size_t i = 0; i < pn; i++) if (alnum(ph[i])) blank = 0;
    if (blank && m && me) lemma_phrase(&l, m + strlen(MARK), me - m - strlen(MARK));
    else lemma_phrase(&l, ph, pn);
    bputs(&b, "{\"phrase\":"); bjstr(&b, l.p, l.n);
    bputs(&b, ",\"sentence\":"); bjstr(&b, s.p, s.n); bputc(&b, '}');
    free(ph); free(p); free(s.p); free(l.p);
    return jbuf(e, &b);
}

/* ---- diffText ---- */
typedef struct { const char *w; size_t n; char *norm; } tok;

static tok *tokens(const char *s, size_t *cnt) {
    tok *t = NULL;
    size_t c = 0;
    for (size_t i = 0; s[i];) {
        while (s[i] && strchr(" \t\r\n", s[i])) i++;
        size_t j = i, k = 0;
        while (s[j] && !strchr(" \t\r\n", s[j])) j++;
        if (j == i) break;
        char *norm = malloc(j - i + 1);
        for (size_t q = i; q < j; q++) {
            unsigned char ch = s[q];
            if (ch == 0xe2 && q + 2 < j && (unsigned char)s[q + 1] == 0x80) { q += 2; continue; } /* quotes, dashes */
            if (alnum(ch)) norm[k++] = lower(ch);
        }
        norm[k] = 0;
        if (k) { t = realloc(t, (c + 1) * sizeof *t); t[c].w = s + i; t[c].n = j - i; t[c].norm = norm; c++; }
        else free(norm);
        i = j;
    }
    *cnt = c;
    return t;
}

static void item(buf *b, const char *key, const tok *t) {
    if (b->p[b->n - 1] != '[') bputc(b, ',');
    bputs(b, "{\""); bputs(b, key); bputs(b, "\":"); bjstr(b, t->w, t->n); bputc(b, '}');
}

JNIEXPORT jstring FN(LinguisticService, diffText)(JNIEnv *e, jobject self, jstring origin, jstring recognition) {
    char *o = jget(e, origin, NULL), *r = jget(e, recognition, NULL);
    size_t na, nb, same = 0, i = 0, j = 0;
    tok *a = tokens(o, &na), *b = tokens(r, &nb);
    unsigned *L = calloc((na + 1) * (nb + 1), sizeof *L);
#define LL(x, y) L[(x) * (nb + 1) + (y)]
    for (size_t x = na; x-- > 0;)
        for (size_t y = nb; y-- > 0;)
            LL(x, y) = !strcmp(a[x].norm, b[y].norm) ? LL(x + 1, y + 1) + 1 : LL(x + 1, y) > LL(x, y + 1) ? LL(x + 1, y) : LL(x, y + 1);
    buf out = {0};
    bputs(&out, "{\"result\":[");
    while (i < na || j < nb) {
        if (i < na && j < nb && !strcmp(a[i].norm, b[j].norm)) { item(&out, "Same", &a[i]); i++; j++; same++; }
        else if (i < na && (j >= nb || LL(i + 1, j) >= LL(i, j + 1))) { item(&out, "Rem", &a[i]); i++; }
        else { item(&out, "Add", &b[j]); j++; }
    }
    char sc[32];
    snprintf(sc, sizeof sc, "],\"score\":%u}", na ? (unsigned)((same * 200 + na) / (2 * na)) : 0);
    bputs(&out, sc);
    for (size_t x = 0; x < na; x++) free(a[x].norm);
    for (size_t y = 0; y < nb; y++) free(b[y].norm);
    free(a); free(b); free(L); free(o); free(r);
    return jbuf(e, &out);
}

/* ---- highlightContent ---- */
static void plain(buf *b, const char *s, size_t n) { /* strips tags, decodes a few entities, folds spaces */
    static const char *ENT[] = {"&amp;", "&", "&lt;", "<", "&gt;", ">", "&quot;", "\"", "&#39;", "'", "&nbsp;", " ", "&apos;", "'"};
    bput(b, "", 0);
    for (size_t i = 0; i < n; i++) {
        char c = s[i];
        if (c == '<') { while (i < n && s[i] != '>') i++; c = ' '; }
        else if (c == '&') {
            for (size_t k = 0; k < sizeof ENT / sizeof *ENT; k += 2)
                if (!strncmp(s + i, ENT[k], strlen(ENT[k]))) { i += strlen(ENT[k]) - 1; c = ENT[k + 1][0]; break; }
        }
        if (strchr(" \t\r\n", c)) { if (b->n && b->p[b->n - 1] != ' ') bputc(b, ' '); }
        else bputc(b, c);
    }
}

static void esc(buf *b, const char *s, size_t n) {
    for (size_t i = 0; i < n; i++)
        if (s[i] == '<') bputs(b, "&lt;"); else if (s[i] == '>') bputs(b, "&gt;"); else if (s[i] == '&') bputs(b, "&amp;"); else bputc(b, s[i]);
}

/* Length of the word at t[i] (a word start) if it matches a query term (a lemma), or 0: the same
   lemma, or the term followed by at most 3 more letters. */
static size_t hit(const char *t, size_t n, size_t i, char **terms, size_t nt) {
    size_t we = i, r = 0;
    while (we < n && alnum(t[we])) we++;
    if (we == i || !nt) return 0;
    char *l = lemma_word(t + i, we - i);
    for (size_t k = 0; k < nt && !r; k++) {
        size_t tl = strlen(terms[k]), q = 0;
        while (q < tl && i + q < we && lower(t[i + q]) == terms[k][q]) q++;
        if ((q == tl && we - i - tl <= 3) || !strcmp(l, terms[k])) r = we - i;
    }
    free(l);
    return r;
}

static char *highlight(const char *content, size_t cn, char **terms, size_t nt) {
    buf t = {0}, o = {0};
    plain(&t, content, cn);
    while (t.n && t.p[t.n - 1] == ' ') t.n--;
    size_t n = t.n, first = n, start = 0, end;
    for (size_t i = 0; i < n && first == n; i++)
        if ((i == 0 || !alnum(t.p[i - 1])) && hit(t.p, n, i, terms, nt)) first = i;
    if (first < n) {
        start = first > 80 ? first - 80 : 0;
        for (size_t k = first; k > start; k--) if (boundary(t.p, n, k - 1)) { start = k; break; }
        while (start > 0 && start < first && t.p[start - 1] != ' ') start++;
    }
    end = start + 240 < n ? start + 240 : n;
    while (end < n && t.p[end] != ' ') end++;
    while (start < end && t.p[start] == ' ') start++;
    bput(&o, "", 0);
    if (start > 0) bputs(&o, "…");
    for (size_t i = start; i < end;) {
        size_t h = (i == 0 || !alnum(t.p[i - 1])) ? hit(t.p, n, i, terms, nt) : 0;
        if (h) { bputs(&o, "<b>"); esc(&o, t.p + i, h); bputs(&o, "</b>"); i += h; }
        else esc(&o, t.p + i++, 1);
    }
    if (end < n) bputs(&o, "…");
    free(t.p);
    return o.p;
}

JNIEXPORT jstring FN(LinguisticService, highlightContent)(JNIEnv *e, jobject self, jstring json) {
    size_t n;
    char *s = jget(e, json, &n), *terms[32];
    size_t nt = 0;
    jv root, *q, *res;
    if (!jparse(s, &root)) { jstring r = jmk(e, s, n); free(s); return r; }
    if ((q = jget_key(&root, "query")) && q->t == 's')
        for (size_t i = 0; i < q->n && nt < 32;) {
            while (i < q->n && !alnum(q->s[i])) i++;
            size_t j = i;
            while (j < q->n && alnum(q->s[j])) j++;
            if (j - i >= 2) {
                terms[nt] = lemma_word(q->s + i, j - i);
                if (!strstr(" the an and or of to in on at for is are with by from ", terms[nt]) || strlen(terms[nt]) > 4) nt++;
                else free(terms[nt]);
            }
            i = j;
        }
    if ((res = jget_key(&root, "results")) && res->t == 'a')
        for (size_t i = 0; i < res->cnt; i++) {
            jv *r = &res->v[i], *c = jget_key(r, "content"), *h = jget_key(r, "highlightedContent");
            if (r->t != 'o' || !c || c->t != 's' || (h && h->t == 's')) continue;
            if (!h) {
                r->v = realloc(r->v, (r->cnt + 1) * sizeof(jv));
                r->k = realloc(r->k, (r->cnt + 1) * sizeof(char *));
                r->k[r->cnt] = memcpy(malloc(19), "highlightedContent", 19);
                h = &r->v[r->cnt++];
                memset(h, 0, sizeof *h);
                c = jget_key(r, "content");
            }
            jfree(h);
            h->t = 's';
            h->s = highlight(c->s, c->n, terms, nt);
            h->n = strlen(h->s);
        }
    buf b = {0};
    jwrite(&b, &root);
    jfree(&root);
    for (size_t i = 0; i < nt; i++) free(terms[i]);
    free(s);
    return jbuf(e, &b);
}
