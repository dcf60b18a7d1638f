#!/usr/bin/env bash
# Makes what an Android build would: unpacks the AARs' classes, runs Debian's aapt over the app's and the
# AARs' resources (R.java for every package, target/resources.ap_), writes Robolectric's test_config,
# and the backend stand-in's key and hosts file.  Called by maven-antrun-plugin; $1 is the keystore password.
set -euo pipefail
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar"
res=() packages=(androidx.databinding.library)
for aar in "$T"/aars/test/*.aar; do
  name=$(basename "$aar" .aar) main=false
  [ -f "$T/aars/main/$name.aar" ] && main=true
  out="$T/aar/$name"
  rm -rf "$out" && unzip -qo "$aar" -d "$out"
  $main && dest=$T/classes || dest=$T/test-classes
  [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$dest" -x 'META-INF/*'
  for jar in "$out"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'; done
  if $main && [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res+=(-S "$out/res")
    packages+=("$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=rotary.dehradun
CONF
echo "127.0.0.1 localhost portal.example api.example backend.example" > "$T/hosts"
[ -f "$T/backend.p12" ] || keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=backend.example -ext SAN=dns:portal.example,dns:api.example,dns:backend.example \
  -storetype PKCS12 -keystore "$T/backend.p12" -storepass "$1" -keypass "$1" >/dev/null 2>&1
