#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources). $1 = the resolved AAR files, ':'-separated;
# $2 = the build folder (default target/)
# (dependency:build-classpath with includeTypes=aar). Needs: apt-get install aapt android-framework-res
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) is exploded into target/classes, which is on
#     the kotlinc, javac and surefire class paths (Maven itself never puts an AAR on a class path);
#  2. runs Debian's aapt (v1, API 29 framework) once over src/main/res + every AAR's res/: R.java for
#     the app package and, via --extra-packages, for every library package (same ids), plus the
#     compiled resources apk that Robolectric loads;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads from the test class path.
set -euo pipefail
B="$(cd "$(dirname "$0")" && pwd)"; T="${2:-$B/target}"; M="$B/src/main/AndroidManifest.xml"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aar-res.sh: apt-get install aapt android-framework-res" >&2; exit 1; }
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=(-S "$B/src/main/res"); PKGS=()
IFS=: read -ra AARS <<< "${1:-}"
for aar in "${AARS[@]}"; do
  d="$T/aar/$(basename "$aar" .aar)"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && jar xf "$j"); done
  PKGS+=("$(pkg "$d/AndroidManifest.xml")")
  if [ -d "$d/res" ]; then
    # aapt 1 rejects aapt2-era syntax: <id name=".."/> (lifecycle 2.3, savedstate 1.1) and a format
    # on an android: attr inside declare-styleable (constraintlayout 2.x)
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    RES+=(-S "$d/res")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
aapt package -f -m --auto-add-overlay -M "$M" "${RES[@]}" -I "$FW" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf '%s\n' "android_merged_manifest=$M" "android_resource_apk=$T/resources.ap_" \
  "android_custom_package=$(pkg "$M")" > "$T/test-classes/com/android/tools/test_config.properties"
