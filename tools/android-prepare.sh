#!/usr/bin/env bash
# Prepares the Android parts of the Maven build:
#  1. copies src/main/java into target/staged-sources, leaving out what build-excludes.txt lists
#     (the first-commit files that do not compile yet; README "Not yet in the build");
#  2. unpacks each AAR that Maven resolved, putting its classes on the class path;
#  3. runs Debian's aapt over src/main/res and the AARs' resources: R classes and resources.ap_.
# Usage: android-prepare.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK LOCAL_REPOSITORY
set -e
base=$1; target=$2; android_jar=$3; repo=$4

# 1. staged sources
staged="$target/staged-sources"
rm -rf "$staged"; mkdir -p "$staged"
(cd "$base/src/main/java" && find . -type f) | sed 's|^\./||' > "$target/all-sources.txt"
grep -v -e '^#' -e '^[[:space:]]*$' "$base/build-excludes.txt" | sed 's|/*[[:space:]]*$||' > "$target/excludes.txt" || true
python3 - "$target/all-sources.txt" "$target/excludes.txt" > "$target/staged-sources.txt" <<'PY'
import sys
files = open(sys.argv[1]).read().split()
ex = [e.strip() for e in open(sys.argv[2]) if e.strip()]
for f in files:
    if not any(f == e or f.startswith(e + "/") for e in ex):
        print(f)
PY
(cd "$base/src/main/java" && tar cf - -T "$target/staged-sources.txt") | (cd "$staged" && tar xf -)

# 2. AARs
mkdir -p "$target/classes" "$target/test-classes" "$target/aars"
unpack() {  # list-file classes-dir
  [ -f "$1" ] || return 0
  { tr ":" "\n" < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    rel=${aar#"$repo"/}; dir="$target/aars/${rel%.aar}"
    if [ ! -f "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      fix_res_for_aapt1 "$dir/res"
      touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    echo "$dir"
  done
}
fix_res_for_aapt1() {
  [ -d "$1" ] || return 0
  find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|(<attr) format="[^"]*" (name="android:[^"]*")|\1 \2|g' \
    -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g'
  for f in "$1"/layout/material_clock_period_toggle*.xml "$1"/layout*/material_timepicker_dialog.xml; do
    [ -f "$f" ] && sed -i -E 's|"@id/|"@+id/|g' "$f"
  done
  return 0
}
unpack "$target/aars.classpath" "$target/classes" > "$target/aar-dirs.txt"
unpack "$target/test-aars.classpath" "$target/test-classes" > /dev/null

# 3. aapt (app resources first, with the numbers the id tables pin)
python3 "$base/tools/gen-public.py" "$base/src/main/java" "$base/src/main/res" "$target/app-res"
res_args=(-S "$target/app-res"); packages=(app app.feature.onboarding app.insights app.res2 com.brilelor.base.core
  com.brilelor.feature.insights com.brilelor.library.payments com.brilelor.library.printer com.fenvevo.merchant)
while read -r dir; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done < "$target/aar-dirs.txt"
assets="$target/merged-assets"; rm -rf "$assets"; mkdir -p "$assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"
while read -r dir; do [ -d "$dir/assets" ] && cp -rn "$dir/assets/." "$assets/"; done < "$target/aar-dirs.txt"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$android_jar" \
  "${res_args[@]}" -J "$target/generated-sources/r" -F "$target/resources.ap_" -A "$assets" \
  ${extra:+--extra-packages "$extra"}
