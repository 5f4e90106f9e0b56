#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class paths, then runs Debian's aapt
# over src/main/res and the AARs' res/ to make the R classes and the resource package that
# Robolectric loads in its binary resources mode.
#   tools/aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
config=$target/test-config
mkdir -p "$target/classes" "$gen" "$config/com/android/tools"

# Each AAR (copied to target/aar by Maven) into target/aars/<name>; its classes (and libs/*.jar)
# into the class output; the test AARs' classes onto the test class path
unpack() { # jar dest
  local stamp=$2/.unpacked-$(basename "$(dirname "$1")")-$(basename "$1")
  # META-INF stays out but for the Kotlin module files, which kotlinc needs to see the ktx
  # libraries' top-level functions
  [ -f "$stamp" ] || { unzip -qo "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || unzip -qo "$1" -d "$2"
    unzip -qo "$1" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; touch "$stamp"; }
}
mkdir -p "$target/aars"
for aar in "$target"/aar/*.aar "$target"/test-aar/*.aar; do
  [ -f "$aar" ] || continue
  dir=$target/aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$dir" >/dev/null 2>&1 || true
done
for aar in "$target"/aar/*.aar; do
  dir=$target/aars/$(basename "$aar" .aar)
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unpack "$jar" "$target/classes"
  done
done
for aar in "$target"/test-aar/*.aar; do
  jar=$target/aars/$(basename "$aar" .aar)/classes.jar
  [ -f "$jar" ] && unpack "$jar" "$config"
done

# Resources: the app's first (they win), then each AAR's; R for every library package and for
# each tree package whose R the code names, but for those whose R.java the tree already holds.
res=(-S "$root/src/main/res")
pkgs=()
for aar in "$target"/aar/*.aar; do
  dir=$target/aars/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # the old support library (android.support, android.arch) repeats androidx's attributes with
  # other formats: its classes only, no resources
  case $pkg in android.support.*|android.arch.*) continue ;; esac
  if [ -d "$dir/res" ]; then
    # For aapt v1 and Debian's framework-res (API 29): <id> as <item type="id">, no android:lStar
    # (API 31), and each attr once within a styleable
    for values in "$dir"/res/values*/values*.xml; do
      [ -f "$values" ] || continue
      sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g; /<attr name="android:lStar"\/>/d' "$values"
      awk '/<declare-styleable/ { delete seen } /^ *<attr name="[^"]*"\/> *$/ { if (seen[$0]++) next } { print }' \
        "$values" > "$values.tmp" && mv "$values.tmp" "$values"
    done
    res+=(-S "$dir/res")
  fi
  [ -s "$dir/R.txt" ] && pkgs+=("$pkg")
done
manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -n 1)
held=$(cd "$root/src/main/java" && find . -name R.java | sed 's|^\./||; s|/R\.java$||; s|/|.|g')
named=$(grep -rhoE '(^import +[a-z][a-z0-9_]*(\.[a-z0-9_]+)+\.R([;.]|\s*$)|[^a-zA-Z0-9_.][a-z][a-z0-9_]*(\.[a-z0-9_]+)+\.R\.[a-z]+\.)' \
          "$root/src/main/java" | sed -E 's/^import +//; s/^[^a-z]//; s/\.R([;.].*|\s*)$//' | sort -u)
# and each package whose files name a bare R (their own package's) without importing one
bare=$(grep -rlE '(^|[^.a-zA-Z0-9_])R\.[a-z]+\.' "$root/src/main/java" --include='*.java' --include='*.kt' \
         | xargs -r grep -LE '^import .*\.R(;|\.\*|\s*$)' | xargs -r grep -hm1 '^package ' | sed -E 's/^package +//; s/[; ].*//' | sort -u)
# the old support RecyclerView reads its own R (its resources are androidx's under the same names)
support_r=android.support.v7.recyclerview
extra=$(printf '%s\n' "${pkgs[@]}" $named $bare $support_r | grep -vxF -e "$manifest_pkg" -e "$held" | sort -u | paste -sd: -)

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" -I "$framework" \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$manifest_pkg
EOF
