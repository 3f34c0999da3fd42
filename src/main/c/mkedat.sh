#!/usr/bin/env bash
# Writes the sample English-Vietnamese dictionary stubs/server/data/dict/sample.edat in the .edat
# format of dict.c (records "<T> <key bytes> <data bytes>\n<key><data>\n"). Usage: mkedat.sh [out]
set -eu
export LC_ALL=C
out=${1:-$(dirname "$0")/../../../stubs/server/data/dict/sample.edat}
mkdir -p "$(dirname "$out")"
tmp=$(mktemp); trap 'rm -f "$tmp"' EXIT
printf 'EDAT1 Sample English-Vietnamese dictionary (made by src/main/c/mkedat.sh) that stands in for a downloadable .edat dictionary.\n' > "$out"
rec() { # type key file
  printf '%s %d %d\n%s' "$1" "$(printf '%s' "$2" | wc -c)" "$(wc -c < "$3")" "$2" >> "$out"
  cat "$3" >> "$out"; printf '\n' >> "$out"
}
L() { printf '<a href="elookup://localhost/%s">%s</a>' "${1// /%20}" "$1"; }
H() { # headword ipa pos meanings example translation see-also...
  local w=$1 ipa=$2 pos=$3 m=$4 ex=$5 tr=$6; shift 6
  { printf '<div class="entry"><h2>%s</h2><p class="pron">/%s/ <i>%s</i></p><ol>%s</ol>' "$w" "$ipa" "$pos" "$m"
    printf '<p class="ex"><i>%s</i><br>%s</p>' "$ex" "$tr"
    [ -n "${EXTRA:-}" ] && printf '%s' "$EXTRA"
    if [ $# -gt 0 ]; then printf '<p class="see">Xem thêm:'; for s; do printf ' %s' "$(L "$s")"; done; printf '</p>'; fi
    printf '</div>'; } > "$tmp"
  rec H "$w" "$tmp"
}
EXTRA='<p><img src="eimage://localhost/@UUID@/apple.png" alt="apple" width="64"></p>' \
H apple 'ˈæp.əl' 'danh từ' '<li>quả táo</li><li>cây táo</li>' 'She packs an apple for lunch every day.' 'Ngày nào cô ấy cũng mang theo một quả táo cho bữa trưa.' eat
H book 'bʊk' 'danh từ, động từ' '<li>(dt) quyển sách</li><li>(đt) đặt trước (vé, phòng)</li>' 'We booked a table near the window.' 'Chúng tôi đã đặt một bàn gần cửa sổ.' read write
H child 'tʃaɪld' 'danh từ (số nhiều: children)' '<li>đứa trẻ, trẻ em</li><li>con (trai hoặc gái)</li>' 'The children played by the river until dark.' 'Bọn trẻ chơi bên bờ sông cho đến khi trời tối.' school river
H eat 'iːt' 'động từ (ate, eaten)' '<li>ăn</li>' 'Let us eat outside while the sun is still warm.' 'Mình ra ngoài ăn khi trời còn nắng ấm nhé.' apple water
H go 'ɡəʊ' 'động từ (went, gone)' '<li>đi</li><li>trở nên</li>' 'He goes to the market on foot.' 'Anh ấy đi bộ ra chợ.' run take
H good 'ɡʊd' 'tính từ (better, best)' '<li>tốt, hay</li><li>giỏi</li>' 'This is a good place to learn English.' 'Đây là một nơi tốt để học tiếng Anh.' learn
EXTRA='<p><a href="eau://localhost/@UUID@/hello.mp3">▶ Nghe phát âm</a></p>' \
H hello 'həˈləʊ' 'thán từ' '<li>xin chào, chào</li><li>a lô (khi nghe điện thoại)</li>' 'Say hello to your teacher for me.' 'Cho tôi gửi lời chào thầy giáo của bạn nhé.' teacher
H house 'haʊs' 'danh từ' '<li>ngôi nhà</li>' 'Their house stands at the end of the lane.' 'Nhà của họ nằm ở cuối con hẻm.' school
H learn 'lɜːn' 'động từ' '<li>học, học hỏi</li><li>biết được, nghe được</li>' 'Children learn new words very fast.' 'Trẻ con học từ mới rất nhanh.' read word teacher
H read 'riːd' 'động từ (read, read)' '<li>đọc</li>' 'I read a few pages before bed.' 'Tôi đọc vài trang trước khi đi ngủ.' book write
H river 'ˈrɪv.ə' 'danh từ' '<li>dòng sông</li>' 'A small boat drifted down the river.' 'Một chiếc thuyền nhỏ trôi xuôi dòng sông.' water
H run 'rʌn' 'động từ (ran, run)' '<li>chạy</li><li>điều hành, vận hành</li>' 'She runs along the river every morning.' 'Sáng nào cô ấy cũng chạy dọc bờ sông.' go river
H school 'skuːl' 'danh từ' '<li>trường học</li><li>buổi học</li>' 'School starts at seven in the morning.' 'Trường vào học lúc bảy giờ sáng.' teacher learn
H see 'siː' 'động từ (saw, seen)' '<li>thấy, nhìn thấy</li><li>hiểu</li>' 'From the hill you can see the whole town.' 'Từ trên đồi bạn có thể nhìn thấy cả thị trấn.' read
H take 'teɪk' 'động từ (took, taken)' '<li>cầm, lấy</li><li>mang theo</li><li>mất (thời gian)</li>' 'It takes ten minutes to walk to school.' 'Đi bộ đến trường mất mười phút.' 'take off' go
H 'take off' 'teɪk ˈɒf' 'cụm động từ' '<li>cởi (quần áo, giày)</li><li>cất cánh (máy bay)</li>' 'Please take off your shoes at the door.' 'Vui lòng cởi giày ở cửa.' take
H teacher 'ˈtiː.tʃə' 'danh từ' '<li>giáo viên, thầy giáo, cô giáo</li>' 'Our teacher explains every word slowly.' 'Thầy giáo của chúng tôi giải thích từng từ một cách chậm rãi.' school learn
H water 'ˈwɔː.tə' 'danh từ, động từ' '<li>(dt) nước</li><li>(đt) tưới nước</li>' 'Remember to water the plants on Sunday.' 'Nhớ tưới cây vào Chủ nhật nhé.' river
H word 'wɜːd' 'danh từ' '<li>từ, chữ</li><li>lời hứa</li>' 'Write each new word in your notebook.' 'Hãy ghi mỗi từ mới vào sổ tay của bạn.' learn write
H write 'raɪt' 'động từ (wrote, written)' '<li>viết</li>' 'He wrote a short letter to his aunt.' 'Anh ấy viết một lá thư ngắn cho dì.' read word
# apple.png: a 32x32 red apple
printf "$(printf '%s' 89504e470d0a1a0a0000000d4948445200000020000000200806000000737a7af40000007c4944415478da6360180564823c37b9ff303ce81ca0b1c0e83fdd1d00b21417a6b903f0594e75479c90d3f88f0fd3cc724216a363baf998a60ea1d4728a1c412dcbc976c4803a80da9693ec88017500ad2c27da11a30e185007d0daf241e188d13430f81d305a148f56c783a6453428da8483a2554caa43865c2717002330368580ecaa2c0000000049454e44ae426082 | sed 's/../\\x&/g')" > "$tmp"
rec B apple.png "$tmp"
# hello.mp3: ten silent MPEG-1 Layer III frames (32 kbit/s, 44.1 kHz, mono)
: > "$tmp"; for i in 1 2 3 4 5 6 7 8 9 10; do printf '\xff\xfb\x10\xc0' >> "$tmp"; head -c 100 /dev/zero >> "$tmp"; done
rec B hello.mp3 "$tmp"
