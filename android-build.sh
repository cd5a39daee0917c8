#!/usr/bin/env bash
# Android glue for a plain Maven build (no Android Gradle Plugin, no Google Maven).
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin has
# copied every <type>aar</type> dependency to target/aars/<name>.aar.
#   (2) each AAR's classes.jar (+ libs/*.jar) -> target/classes   (so it is on the compile AND test class path)
#   (3) aapt v1 over app res + every AAR res -> target/generated-sources/aapt/**/R.java + target/android/resources.apk
#   (4) target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); PKG=${2:?usage: android-build.sh BASEDIR APP_PACKAGE}
T=${3:-$BASE/target}; AARS=$T/aars; GEN=$T/generated-sources/aapt; OUT=$T/android
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29, Debian android-framework-res
mkdir -p "$T/classes/.aar-stamps" "$GEN" "$OUT" "$T/test-classes/com/android/tools"

# (1) unzip each fetched AAR once: target/aars/x-1.0.aar -> target/aars/x-1.0/
for a in "$AARS"/*.aar; do
  d=${a%.aar}; [ -d "$d" ] && continue
  rm -rf "$d.tmp"; mkdir -p "$d.tmp"; unzip -qo "$a" -d "$d.tmp"
  # aapt v1 cannot read two aapt2-era idioms found in AAR values: rewrite them
  #   <id name="x"/>                      -> <item type="id" name="x"/>
  #   <attr format="float" name="android:alpha"/> (format on a framework attr) -> format dropped
  find "$d.tmp" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  #   forward references "@id/x" in layouts (aapt2 accepts them, aapt v1 wants "@+id/x")
  find "$d.tmp" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  mv "$d.tmp" "$d"
done

# Resource overlay order: the app first, then libraries that override others, then the rest.
# (aapt v1: for -S dirs the LEFTMOST definition wins with --auto-add-overlay.)
FIRST=(material appcompat-resources appcompat)
ordered=()
for f in "${FIRST[@]}"; do for d in "$AARS"/"$f"-[0-9]*/; do d=${d%/}; [ -d "$d" ] && ordered+=("$d"); done; done
for d in "$AARS"/*/; do
  d=${d%/}; skip=; for o in "${ordered[@]}"; do [ "$o" = "$d" ] && skip=1; done; [ -z "$skip" ] && ordered+=("$d")
done

# stale copies (an AAR whose version changed) would be merged twice: demand `mvn clean`
dups=$(printf '%s\n' "${ordered[@]##*/}" | sed -E 's/-[0-9][^-]*(-[a-z0-9]+)?$//' | sort | uniq -d)
[ -z "$dups" ] || { echo "android-build: two versions of: $dups in $AARS - run mvn clean" >&2; exit 1; }

res_args=(-S "$BASE/src/main/res"); pkgs=(); declare -A rtxt=()
for d in "${ordered[@]}"; do
  name=${d##*/}
  # (2) classes, once per AAR version
  if [ ! -f "$T/classes/.aar-stamps/$name" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
    done
    touch "$T/classes/.aar-stamps/$name"
  fi
  # (3) inputs for aapt
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then   # the library reads its own R class -> generate one for its package
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p;T;q' "$d/AndroidManifest.xml")
    pkgs+=("$p"); rtxt[$p]+="$d/R.txt "
  fi
done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
# R_MODE=rtxt (default): aapt writes only the app's R.java (final ids) + R.txt; each library package
#   gets a small R.java holding just the symbols listed in its own R.txt (what AGP does), ids from the
#   final R.txt. R_MODE=extra-packages: aapt --extra-packages writes a FULL R.java for every library
#   package (works, but here 34 x 2 MB of source: javac +100 s, kotlinc +20 s).
extra=(); [ "${R_MODE:-rtxt}" = extra-packages ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${res_args[@]}" "${assets[@]}" "${extra[@]}" \
  --custom-package "$PKG" -J "$GEN" -F "$OUT/resources.apk" --output-text-symbols "$OUT"
if [ "${R_MODE:-rtxt}" = rtxt ]; then
  for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    [ "$p" = "$PKG" ] && continue
    mkdir -p "$GEN/${p//.//}"
    sort -u ${rtxt[$p]} | awk -v pkg="$p" '
      FNR==NR { k=$2" "$3; if ($1=="int[]") { v=$0; sub(/^[^{]*\{ */,"",v); sub(/ *\}.*$/,"",v); arr[k]=v } else val[k]=$4; next }
      { k=$2" "$3; t=$2
        if ($1=="int[]") { if (!(k in arr)) next; line="    public static int[] "$3" = { "arr[k]" };" }
        else { if (!(k in val)) next; line="    public static int "$3" = "val[k]";" }
        if (!(t in body)) order[++n]=t; body[t]=body[t] line "\n" }
      END { print "package " pkg ";\n/** generated from R.txt by android-build.sh */\npublic final class R {"
            for (i=1;i<=n;i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
            print "}" }' "$OUT/R.txt" - > "$GEN/${p//.//}/R.java"
  done
fi

# (4) what Robolectric 4.18.1 reads (org.robolectric.internal.DefaultManifestFactory)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.apk
android_custom_package=$PKG
PROPS
echo "android-build: ${#ordered[@]} AARs, R for $PKG + ${#pkgs[@]} library packages"
