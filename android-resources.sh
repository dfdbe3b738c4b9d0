#!/usr/bin/env bash
# Maven step: unpacks the AARs that dependency:copy-dependencies left in target/aar/{main,test},
# puts their classes on the class paths, links src/main/res with Debian's aapt and writes R classes.
# Usage: android-resources.sh TARGET_DIR FRAMEWORK_RES_APK GEN_DIR
set -euo pipefail
target=$1 framework=$2 gen=$3
base=$(cd "$(dirname "$0")" && pwd)
unpacked=$target/aar-unpacked
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$target/r-txt"

unpack() { # unpack AAR into dir, classes into classes dir
    local aar=$1 dir=$2 classes=$3
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt1 does not read a few aapt2-era forms: rewrite them in the unpacked copy.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i \
            -e 's/<id name="/<item type="id" name="/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
}

if [ ! -f "$unpacked/.done" ]; then
    rm -rf "$unpacked"
    for aar in "$target"/aar/main/*.aar; do
        unpack "$aar" "$unpacked/main/$(basename "$aar" .aar)" "$target/classes"
    done
    for aar in "$target"/aar/test/*.aar; do
        [ -f "$target/aar/main/$(basename "$aar")" ] && continue
        unpack "$aar" "$unpacked/test/$(basename "$aar" .aar)" "$target/test-classes"
    done
    touch "$unpacked/.done"
fi

res_args=()
for dir in "$unpacked"/main/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res_args[@]}" -I "$framework" -J "$gen" --output-text-symbols "$target/r-txt" \
    -F "$target/resources.ap_"

# Each library's R: its own names from its R.txt, with the values the app's R.txt gives them.
for dir in "$unpacked"/main/*/; do
    [ -s "$dir/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case "$pkg" in ""|io.microshow.aisoundapp|androidx.cardview) continue ;; esac
    out="$gen/${pkg//.//}/R.java"
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" '
        NR == FNR { key = $2 " " $3; $1 = $1; sub(/^[^ ]+ [^ ]+ [^ ]+ /, ""); val[key] = $0; next }
        { key = $2 " " $3; if (!(key in val) || seen[key]++) next
          t = $2; if (!(t in types)) { types[t] = 1; order[++n] = t }
          body[t] = body[t] "    public static final " $1 " " $3 " = " val[key] ";\n" }
        END { print "package " pkg ";\npublic final class R {"
              for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
              print "}" }
    ' "$target/r-txt/R.txt" "$dir/R.txt" > "$out"
done
