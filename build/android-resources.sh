#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources).
#  1. unpack the AARs that maven-dependency-plugin copied to target/aar/{main,test}/ and
#     extract their classes.jar (+ libs/*.jar) into target/classes or target/test-classes,
#     where javac and surefire already look;
#  2. patch AAR resources that aapt (v1) / the API 29 framework-res cannot digest;
#  3. run aapt once: R.java for the app package and for every AAR package (--extra-packages),
#     and the binary resources apk that Robolectric loads (android_resource_apk).
# Usage: android-resources.sh <project.basedir> <project.build.directory> <app package>
# Env:   AAPT (default aapt), ANDROID_FRAMEWORK_RES (default Debian's framework-res.apk)
set -euo pipefail

basedir=$1
target=$2
app_package=$3
aapt=${AAPT:-aapt}
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$framework_res" ] || { echo "$framework_res missing: apt-get install android-framework-res" >&2; exit 1; }

aar_root=$target/aar
gen_dir=$target/generated-sources/r
out_dir=$target/robolectric
apk=$out_dir/resources.ap_
log=$out_dir/aapt.log
mkdir -p "$out_dir"
: > "$log"

# 1. unpack AARs; their classes go where javac (main) and surefire (main + test) look
for scope in main test; do
  if [ "$scope" = main ]; then classes=$target/classes; else classes=$target/test-classes; fi
  mkdir -p "$classes"
  for aar in "$aar_root/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
  done
done

# 2. make aapt2-era AAR resources digestible for aapt (v1) and the API 29 framework-res:
#  - <id name="x"/> is aapt2 shorthand: rewrite to <item name="x" type="id"/>
#  - <attr name="android:X"/> in a declare-styleable where X is newer than framework-res
#    (androidx.core: android:lStar, API 31): turn it into a local attr "android_X", so that
#    R.styleable still has the field <Styleable>_android_X that the library code reads.
values_files=$(find "$aar_root/main" -path '*/res/values*/*.xml' -type f)
if [ -n "$values_files" ]; then
  echo "$values_files" | xargs sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g'
  "$aapt" dump resources "$framework_res" \
    | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$out_dir/framework-attrs.txt"
  any_format="reference|string|integer|boolean|color|float|dimension|fraction"
  for a in $(echo "$values_files" | xargs grep -ohE '<attr name="android:[A-Za-z0-9_]+"' \
               | sed 's/.*android://; s/"$//' | sort -u | comm -23 - "$out_dir/framework-attrs.txt"); do
    echo "android:$a is unknown to $framework_res: declared as local attr android_$a" >> "$log"
    echo "$values_files" | xargs sed -i -E \
      "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"$any_format\"/>#g"
  done
fi

# 3. res dirs and R packages of the main AARs (app res first: it wins over library res)
res_args=(-S "$basedir/src/main/res")
packages=()
for dir in "$aar_root"/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then packages+=("$pkg"); fi
done
extra_packages=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# 4. one aapt run: R.java for every package + resources apk, so the ids agree
rm -rf "$gen_dir" && mkdir -p "$gen_dir"
cmd=("$aapt" package -f -m --auto-add-overlay
     -M "$basedir/src/main/AndroidManifest.xml"
     "${res_args[@]}"
     -I "$framework_res"
     -A "$basedir/src/main/assets"
     -J "$gen_dir"
     -F "$apk")
if [ -n "$extra_packages" ]; then cmd+=(--extra-packages "$extra_packages"); fi
printf '%q ' "${cmd[@]}" >> "$log"; echo >> "$log"
"${cmd[@]}"
