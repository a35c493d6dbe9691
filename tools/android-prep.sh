#!/usr/bin/env bash
# Android steps Maven has no plugin for: unpack the AARs, stage the sources that build (less left-out.txt),
# run aapt over the app's and the libraries' resources, and write R.java plus resources.ap_ for Robolectric.
# Usage: android-prep.sh BASEDIR BUILD_DIR RESOURCE_PACKAGE
set -euo pipefail
base=$1; build=$2; pkg=$3
out=$build/android
fw=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip rsync; do
  command -v $tool >/dev/null || { echo "android-prep: install $tool (apt-get install aapt android-framework-res unzip rsync)"; exit 1; }
done
[ -f "$fw" ] || { echo "android-prep: install android-framework-res"; exit 1; }
mkdir -p "$out/aars" "$out/aar-classes" "$build/classes" "$build/generated-sources/r"

# 1. Unpack every AAR; the main ones' classes go to aar-classes (kotlinc), all of them to target/classes.
unpack() { # aar dir
  local name; name=$(basename "$1" .aar)
  local dir=$out/aars/$name
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"; }
  local jars=("$dir/classes.jar"); [ -d "$dir/libs" ] && jars+=("$dir"/libs/*.jar)
  for j in "${jars[@]}"; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$2" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
  done
}
if [ ! -f "$out/aars.done" ]; then
  for a in "$out"/aar-main/*.aar; do unpack "$a" "$out/aar-classes"; done
  mkdir -p "$out/aar-test-classes"
  for a in "$out"/aar-all/*.aar; do
    [ -f "$out/aar-main/$(basename "$a")" ] || unpack "$a" "$out/aar-test-classes"
  done
  touch "$out/aars.done"
fi
# target/classes starts each build as the AAR classes alone, so no stale class of ours hides a compile error.
rm -rf "$build/classes"; mkdir -p "$build/classes"
cp -al "$out/aar-classes/." "$out/aar-test-classes/." "$build/classes/"

# 2. Sources: src/main/java and stubs/, less the files left-out.txt names (one path a line, # comments).
grep -v '^\s*\(#\|$\)' "$base/left-out.txt" | sed 's/\s*#.*//' > "$out/left-out.list" || true
rsync -a --delete --delete-excluded --exclude-from="$out/left-out.list" "$base/src/main/java/" "$out/src/"
[ -d "$base/stubs" ] && rsync -a "$base/stubs/" "$out/src/"
rm -rf "$build/maven-status"

# 3. Resources: aapt v1 wants navigation graphs as xml, <item type="id">, and no re-declared framework formats.
rm -rf "$out/app-res" "$out/lib-res" "$out/ids-res"
mkdir -p "$out/app-res" "$out/lib-res" "$out/ids-res/values"
[ -d "$base/src/main/res" ] && cp -r "$base/src/main/res/." "$out/app-res/"
for d in "$out"/app-res/navigation*; do
  if [ -d "$d" ]; then x="$out/app-res/xml${d##*/navigation}"; mkdir -p "$x" && cp -r "$d/." "$x/" && rm -rf "$d"; fi
done
grep -rl '@navigation/' "$out/app-res" | xargs -r sed -i 's#@navigation/#@xml/#g' || true
libres=()
for dir in "$out"/aars/*; do
  [ -d "$dir/res" ] || continue
  [ -n "$(ls -A "$dir/res")" ] || continue
  n=$(basename "$dir"); cp -r "$dir/res" "$out/lib-res/$n"
  libres+=(-S "$out/lib-res/$n")
done
find "$out/lib-res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?#<attr name="\2"#g'
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$out/app-res" "$out/lib-res" || true; } | sed -E 's#@\+?id/##' | sort -u |
    sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > "$out/ids-res/values/ids.xml"
# Fonts named in FontFamiliesSupplier are not committed: each is a copy of a DejaVu face of the same style.
rm -rf "$out/assets"; mkdir -p "$out/assets/font"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/assets/"
dv=/usr/share/fonts/truetype/dejavu
[ -d "$dv" ] || { echo "android-prep: install fonts-dejavu-core"; exit 1; }
grep -rhoE '"fontPath" *: *"[^"]+"' "$base/src/main/java" | cut -d'"' -f4 | sort -u | while read -r f; do
  case "$f" in
    *-BoldItalic.ttf) face=DejaVuSansMono-BoldOblique ;; *-Bold.ttf|*-Black.ttf) face=DejaVuSansMono-Bold ;;
    *-Italic.ttf) face=DejaVuSansMono-Oblique ;; *) face=DejaVuSansMono ;;
  esac
  [ -f "$out/assets/font/$f" ] || ln "$dv/$face.ttf" "$out/assets/font/$f" 2>/dev/null || cp "$dv/$face.ttf" "$out/assets/font/$f"
done
assets=(-A "$out/assets")
rm -rf "$build/generated-sources/r"; mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$out/app-res" "${libres[@]}" -S "$out/ids-res" "${assets[@]}" \
  -J "$build/generated-sources/r" --output-text-symbols "$out" -F "$out/resources.ap_"

# 4. R: inner classes not final, R.navigation beside R.xml, and a small R in each library package that extends the app's.
rfile=$build/generated-sources/r/${pkg//.//}/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$rfile"
nav=$({ grep -l '<navigation' "$out"/app-res/xml*/*.xml 2>/dev/null || true; } | xargs -r -n1 basename | sed 's/\.xml$//' | sort -u)
if [ -n "$nav" ]; then
  { echo "    public static class navigation {"
    for n in $nav; do echo "        public static final int $n = xml.$n;"; done
    echo "    }"; echo "}"; } > "$out/nav.java"
  sed -i '$ d' "$rfile"; cat "$out/nav.java" >> "$rfile"
fi
classes=$(grep -oE 'public static class [a-z_]+' "$rfile" | awk '{print $4}')
for dir in "$out"/aars/*; do
  [ -d "$dir/res" ] && [ -f "$dir/AndroidManifest.xml" ] || continue
  lp=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$lp" ] && [ "$lp" != "$pkg" ] || continue
  f=$build/generated-sources/r/${lp//.//}/R.java
  mkdir -p "$(dirname "$f")"
  { echo "package $lp;"; echo "public final class R {"
    for c in $classes; do echo "    public static final class $c extends $pkg.R.$c {}"; done
    echo "}"; } > "$f"
done
