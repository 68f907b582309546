#!/usr/bin/env bash
# Makes R.java for the app's package and every other R package the code imports, and the resource apk
# that Robolectric reads (after unpacking the aars that Maven copied to target/aar-files), with Debian's aapt from src/main/res and the unpacked aars' res/.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$top/target}
rdir=$out/generated-sources/r
robo=$out/robolectric
rm -rf "$rdir" && mkdir -p "$rdir" "$robo/com/android/tools"
for f in "$out"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  d="$out/aars/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    # aapt v1 reads <item type="id"> and no format on android: attributes; aapt2-era aars write otherwise.
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    # ... and an @id used before its view is declared needs @+id there.
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +; }
done
args=(-S "$top/src/main/res")
# com.melvetro.speech has its own R.java in src (its ids are pinned by res/values/public.xml where used).
pkgs=(com.drarorix.business com.drarorix.about com.drarorix.feedback com.drarorix.qpermission com.evtaza.func
      com.lanlelin.container com.lanlelin.stability com.lanlelin.widget com.login.base com.melvetro.login
      com.melvetro.wechat com.valmelor.qp)
for d in "$out"/aars/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
  fi
done
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" --extra-packages "$extra" -F "$robo/resources.ap_"
cat > "$robo/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$robo/resources.ap_
android_custom_package=com.melvetro.sbookkeeping
PROPS
