#!/usr/bin/env python3
"""Recomputes the pom's exclusion list: the first-commit files under src/main/java that don't compile yet.

Compiles all sources (src/main/java, stubs/java, the generated R) with javac, drops every src/main/java file that
javac reports an error in, and repeats until the rest compiles. Errors in other files are printed and stop it.
Needs one `mvn generate-sources` first (AARs unpacked, R made). `--dry` prints the list without writing the pom;
`--target DIR` builds in DIR instead of target/ and `--pom FILE` writes the list into a copy of pom.xml (for work
beside a running build: `mvn -f FILE -DbuildDir=DIR test`); `--errors` prints the first round's errors.
"""
import glob, os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
main = 'src/main/java/'
target = sys.argv[sys.argv.index('--target') + 1] if '--target' in sys.argv else 'target'
if target != 'target':
    target = os.path.abspath(target)
    subprocess.run(['mvn', '-q', '-o', 'generate-sources', '-DbuildDir=' + target], check=True)
cp_file = target + '/excludes-cp.txt'
subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file], check=True)
cp = open(cp_file).read().strip().split(os.pathsep)
cp += sorted(glob.glob(target + '/aar/*/classes.jar'))
sources = sorted(glob.glob(main + '**/*.java', recursive=True) + glob.glob('stubs/java/**/*.java', recursive=True)
                 + glob.glob(target + '/generated-sources/r/**/*.java', recursive=True))
excluded = set()
error = re.compile(r'^(\S+\.java):\d+: error:', re.M)
while True:
    files = [s for s in sources if s not in excluded]
    with tempfile.TemporaryDirectory() as out:
        run = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                              '-implicit:none', '-d', out, '-cp', os.pathsep.join(cp)] + files,
                             capture_output=True, text=True)
    if '--errors' in sys.argv and not excluded:
        print(run.stdout + run.stderr)
    bad = {os.path.relpath(f, root) for f in error.findall(run.stdout + run.stderr)}
    if run.returncode == 0:
        break
    others = sorted(b for b in bad if not b.startswith(main))
    if others or not bad:
        print(run.stdout + run.stderr)
        sys.exit('errors outside the first commit\'s sources: %s' % others)
    excluded |= bad
    print('excluded %d, %d left' % (len(excluded), len(files) - len(bad)), file=sys.stderr)
names = sorted(e[len(main):] for e in excluded)
block = ''.join('                        <exclude>%s</exclude>\n' % n for n in names)
if '--dry' in sys.argv:
    print(block, end='')
    sys.exit(0)
out = sys.argv[sys.argv.index('--pom') + 1] if '--pom' in sys.argv else 'pom.xml'
pom = open('pom.xml').read()
pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + block + m.group(2).lstrip('\n'), pom,
             flags=re.S)
open(out, 'w').write(pom)
print('%d files excluded' % len(names))
