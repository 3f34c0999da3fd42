#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res into aapt) and generates R and resources.ap_.
# Arguments: basedir builddir
set -euo pipefail
base=$1; out=$2; fw=/usr/share/android-framework-res/framework-res.apk
app=com.example.daoan.clickandsee
mkdir -p "$out/aars" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
resargs=(); pkgs=(e1412.daoan.clickandsee)
for aar in "$out"/aar-files/all/*.aar; do
  name=$(basename "$aar" .aar); dir="$out/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -f "$out/aar-files/main/$name.aar" ]; then dest="$out/classes"; else dest="$out/test-classes"; fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    chmod -R u+rwX,go+rX "$dir" "$dest"
  fi
  if [ -f "$out/aar-files/main/$name.aar" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
pkgs+=(de.mateware.snacky)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v "^$app$" | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
  -A "$base/src/main/assets" -I "$fw" -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app
PROPS
