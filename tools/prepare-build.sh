#!/usr/bin/env bash
# Prepares the Maven build (called by pom.xml in generate-sources):
#  - copies src/main/java, less the files in out-of-build.txt, to target/app-src;
#  - unpacks each AAR's classes.jar (and libs/*.jar) into target/classes;
#  - runs Debian's aapt over the app's res/ and every AAR's res/: R.java for the app and for
#    each library package, and the resource apk that Robolectric loads;
#  - writes BuildConfig, whose SERVER_URL points the app at its backend.
set -euo pipefail
base=$1
target=$2
server_url=${3:-http://127.0.0.1:8765}
framework=/usr/share/android-framework-res/framework-res.apk

# sources
rm -rf "$target/app-src"
mkdir -p "$target/app-src"
cp -r "$base/src/main/java/." "$target/app-src/"
if [ -f "$base/out-of-build.txt" ]; then
  { grep -v -e '^#' -e '^\s*$' "$base/out-of-build.txt" || true; } | while read -r f; do
    rm -f "$target/app-src/${f#src/main/java/}"
  done
fi

# AAR classes and resources
res_args=()
packages=()
for file in "$target"/aar-test-files/*.aar; do
  aar="$target/aars/$(basename "$file" .aar)"
  stamp="$aar/.unpacked"
  if [ ! -f "$stamp" ] || [ "$file" -nt "$stamp" ]; then
    rm -rf "$aar"
    mkdir -p "$aar"
    unzip -qo "$file" -d "$aar"
    # aapt v1 knows ids only as <item type="id">
    find "$aar/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$aar/classes"; fi
    done
    touch "$stamp"
  fi
  # test-only AARs (Robolectric's androidx.test) go to the test class path alone
  if [ -f "$target/aar-files/$(basename "$file")" ]; then out="$target/classes"; else out="$target/test-classes"; fi
  mkdir -p "$out"
  if [ -d "$aar/classes" ]; then cp -ru "$aar/classes/." "$out/"; fi
  [ "$out" = "$target/classes" ] || continue
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]:-}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

mkdir -p "$target/generated-sources/r/com/melmenex/android/melmenex"
cat > "$target/generated-sources/r/com/melmenex/android/melmenex/BuildConfig.java" <<JAVA
package com.melmenex.android.melmenex;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.melmenex.android.melmenex";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "3.13.0";
  public static final String SERVER_URL = "$server_url";
}
JAVA

# Robolectric's build-system input
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.melmenex.android.melmenex
PROPS
